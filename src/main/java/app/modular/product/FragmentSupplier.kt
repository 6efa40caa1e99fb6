/*
 * Wraps a fragment as a zero-argument function that always returns that same instance.
 */
package app.modular.product

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FragmentSupplier(
    private val fragment: Fragment,
) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
