/*
 * Turns a producer of a ViewModelStoreOwner into a producer of that owner's ViewModelStore,
 * calling the producer on every invoke; a non-owner result fails the cast.
 */
package app.modular.product

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class OwnerViewModelStoreSupplier(
    private val ownerProducer: Function0<Any>,
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore =
        (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
}
