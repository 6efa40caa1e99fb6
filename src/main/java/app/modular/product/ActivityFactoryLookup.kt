/*
 * Each invocation returns the wrapped activity's defaultViewModelProviderFactory, for callers
 * expecting a factory-producing function.
 */
package app.modular.product

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryLookup(
    val activity: ComponentActivity
) : () -> ViewModelProvider.Factory{
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
