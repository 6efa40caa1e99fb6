/*
 * Wraps one fragment as a function that returns that same fragment.
 */
package app.modular.product

import androidx.fragment.app.Fragment

class FragmentProvider8(
    private val fragment: Fragment,
) : () -> Fragment { override fun invoke(): Fragment = fragment }
