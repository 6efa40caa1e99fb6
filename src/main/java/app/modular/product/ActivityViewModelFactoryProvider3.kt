/*
 * Supplies the activity's default ViewModel factory each time it is invoked, so callers can fetch
 * it lazily.
 */
package app.modular.product

import androidx.activity.ComponentActivity

class ActivityViewModelFactoryProvider3(
    private val activity: ComponentActivity,
) : () -> androidx.lifecycle.ViewModelProvider.Factory {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory
}
