/*
 * Wraps one Fragment as a function that always returns that same instance.
 */
package app.modular.product

import androidx.fragment.app.Fragment

class FragmentProvider2(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke() = fragment
}
