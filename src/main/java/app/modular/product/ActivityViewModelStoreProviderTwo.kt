/*
 * Exposes the activity's ViewModelStore through Function0, so callers can put off fetching it
 * until needed.
 */
package app.modular.product

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProviderTwo(private val receiver: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke() = receiver.viewModelStore
}
