/*
 * Returns the same wrapped fragment on every call, as an owner producer.
 */
package app.modular.product

import androidx.fragment.app.Fragment

public class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
  override fun invoke() = fragment
}
