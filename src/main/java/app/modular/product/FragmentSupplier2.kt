/*
 * Holds a fragment and hands back that same instance on every call.
 */
package app.modular.product

import androidx.fragment.app.Fragment

class FragmentSupplier2(
    private val fragment: Fragment,
) : () -> Fragment { override fun invoke(): Fragment = fragment }
