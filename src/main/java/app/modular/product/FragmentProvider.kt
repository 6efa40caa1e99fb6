/*
 * Returns the same fragment instance on every call, as a deferred Fragment source.
 */
package app.modular.product

import androidx.fragment.app.Fragment

class FragmentProvider(private val receiver: Fragment) : Function0<Fragment> {
    override fun invoke() = receiver
}
