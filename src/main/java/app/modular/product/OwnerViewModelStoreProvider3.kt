/*
 * Invokes ownerProducer anew on each call, so the owner is resolved late, then hands back its
 * ViewModelStore.
 */
package app.modular.product

import androidx.lifecycle.ViewModelStore

class OwnerViewModelStoreProvider3(
    private val ownerProducer: () -> androidx.lifecycle.ViewModelStoreOwner
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val owner = ownerProducer()
        val store = owner.viewModelStore
        return store
    }
}
