/*
 * Resolves the ViewModelStore from an owner produced on each call, so the owner is looked up only
 * when the store is needed.
 */
package app.modular.product

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider3(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        ownerProducer().viewModelStore
}
