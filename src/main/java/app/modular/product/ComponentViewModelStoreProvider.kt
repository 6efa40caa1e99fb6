/*
 * Wraps a ComponentActivity as a zero-argument function; each call reads the activity's current
 * ViewModelStore.
 */
package app.modular.product

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ComponentViewModelStoreProvider(
    private val componentActivity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = componentActivity.viewModelStore
}
