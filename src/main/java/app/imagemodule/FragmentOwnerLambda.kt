/*
 * A zero-argument function that returns the fragment it was built with on every call.
 */
package app.imagemodule

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class FragmentOwnerLambda(private val fragment: Fragment) :
    Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
