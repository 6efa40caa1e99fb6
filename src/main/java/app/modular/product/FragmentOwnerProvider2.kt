/*
 * Returns the wrapped fragment unchanged on every invocation.
 */
package app.modular.product

import androidx.fragment.app.Fragment

class FragmentOwnerProvider2(
    val fragment: Fragment
): () -> Fragment{
    override fun invoke(): Fragment {
        return fragment
    }
}
