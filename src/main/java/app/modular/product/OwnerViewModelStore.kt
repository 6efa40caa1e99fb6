/*
 * Calls the owner producer on every invocation and returns that owner's ViewModelStore, deferring
 * owner lookup.
 */
package app.modular.product

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStore(
    val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore{
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
