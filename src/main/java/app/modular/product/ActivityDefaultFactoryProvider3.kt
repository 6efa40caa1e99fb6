/*
 * Adapts an activity into a () -> ViewModelProvider.Factory function that reads the activity's
 * default factory when called.
 */
package app.modular.product

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ActivityDefaultFactoryProvider3(val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
