/*
 * Returns the wrapped fragment unchanged on every call.
 */
package app.modular.product

import androidx.fragment.app.Fragment

private class FragmentProvider7(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
