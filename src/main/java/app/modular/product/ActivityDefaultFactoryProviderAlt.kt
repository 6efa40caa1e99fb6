/*
 * Each invocation returns the activity's default ViewModelProvider.Factory, so it can serve as a
 * factory producer lambda.
 */
package app.modular.product

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

public class ActivityDefaultFactoryProviderAlt(
  private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
  override fun invoke() = activity.defaultViewModelProviderFactory
}
