/*
 * Zero-argument function that returns the fragment given at construction.
 */
package app.modular.product

import androidx.fragment.app.Fragment

class FragmentProvider4(val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
