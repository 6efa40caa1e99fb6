/*
 * Wraps an activity so that invoking it returns that activity's ViewModelStore, looked up at call
 * time rather than at construction.
 */
package app.imagemodule

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreGetter(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
