/*
 * Adapts an activity into a () -> ViewModelProvider.Factory function that fetches the activity's
 * default factory on each invoke.
 */
package app.modular.product

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ActivityDefaultFactoryLookup(val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
