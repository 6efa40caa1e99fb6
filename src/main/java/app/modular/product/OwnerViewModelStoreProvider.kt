package app.modular.product

import m3.ViewModelStore
import m3.ViewModelStoreOwner

/**
 * Calls the owner producer on every invocation rather than caching its store.
 */
class OwnerViewModelStoreProvider(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke() = ownerProducer().viewModelStore
}
