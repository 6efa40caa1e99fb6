/*
 * Wraps a fragment as a zero-argument function that returns that fragment.
 */
package app.injection

import androidx.fragment.app.Fragment

class FragmentOwner(val fragment: Fragment): Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
