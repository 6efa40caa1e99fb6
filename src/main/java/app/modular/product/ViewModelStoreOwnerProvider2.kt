/*
 * Calls the producer on every invoke and returns its ViewModelStore; a null or non-owner result
 * makes the cast throw.
 */
package app.modular.product

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider2(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
