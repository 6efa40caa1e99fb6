/*
 * Each invocation returns the activity's ViewModelStore, for use as a store producer function.
 */
package app.modular.product

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

public class ActivityViewModelStoreProviderAlt(
  private val activity: ComponentActivity,
) : () -> ViewModelStore {
  override fun invoke() = activity.viewModelStore
}
