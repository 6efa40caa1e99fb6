/*
 * Returns the ViewModelStore of whatever ownerProducer yields. A result that is not a
 * ViewModelStoreOwner throws ClassCastException.
 */
package app.modular.product

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProvider2(
    private val ownerProducer: () -> Any
) : () -> ViewModelStore {
    override fun invoke() = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
