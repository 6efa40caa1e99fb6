/*
 * On every invocation calls ownerProducer to get the owner lazily and returns that owner's
 * ViewModelStore.
 */
package app.modular.product

import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProvider22(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<androidx.lifecycle.ViewModelStore> {
    override fun invoke(): androidx.lifecycle.ViewModelStore = ownerProducer().viewModelStore
}
