/*
 * Supplies the activity's default ViewModel factory, looked up anew on each invocation.
 */
package app.injection

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityDefaultFactory(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
