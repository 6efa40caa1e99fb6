/*
 * Adapts an activity into a () -> ViewModelProvider.Factory function; the activity's default
 * factory is read at each invoke.
 */
package app.modular.product

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ActivityDefaultFactoryHolder(val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
