/*
 * Adapts an activity into a no-argument function that returns the activity's ViewModelStore,
 * reading it fresh on each call.
 */
package app.imagemodule

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreAccessor(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
