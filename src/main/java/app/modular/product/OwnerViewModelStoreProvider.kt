/*
 * Fetches the ViewModelStore of whichever owner the producer returns, calling the producer on each
 * invocation.
 */
package app.modular.product

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProvider(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke() = ownerProducer().viewModelStore
}
