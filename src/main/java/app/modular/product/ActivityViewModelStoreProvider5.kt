/*
 * Returns the activity's ViewModelStore on each call, so it can serve as a store producer lambda.
 */
package app.modular.product

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

public class ActivityViewModelStoreProvider5(
  private val activity: ComponentActivity,
) : () -> ViewModelStore {
  override fun invoke() = activity.viewModelStore
}
