/*
 * Turns an owner-producing function into a ViewModelStore producer, casting each result to
 * ViewModelStoreOwner; a non-owner throws ClassCastException.
 */
package app.modular.product

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class NestedViewModelStoreProducer(
    private val ownerProducer: () -> Any
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
