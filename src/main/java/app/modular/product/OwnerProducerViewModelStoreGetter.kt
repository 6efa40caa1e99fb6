/*
 * Turns a ViewModelStoreOwner producer into a ViewModelStore producer, calling ownerProducer on
 * each invoke before reading that owner's store.
 */
package app.modular.product

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProducerViewModelStoreGetter(val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerProducer.invoke().viewModelStore
}
