/*
 * Returns the wrapped activity's defaultViewModelProviderFactory when invoked and stores nothing
 * beyond the activity reference.
 */
package app.modular.product

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityDefaultFactoryProviderFour(private val receiver: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke() = receiver.defaultViewModelProviderFactory
}
