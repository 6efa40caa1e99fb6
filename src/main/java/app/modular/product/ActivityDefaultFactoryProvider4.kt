/*
 * Supplies the activity's default ViewModel factory on demand, as a no-argument function suited to
 * a lazy ViewModel factoryProducer.
 */
package app.modular.product

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class ActivityDefaultFactoryProvider4(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Use defaultViewModelProviderFactory from activity
        return activity.defaultViewModelProviderFactory
    }
}
