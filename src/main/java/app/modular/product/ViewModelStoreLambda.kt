/*
 * Resolves the owner from ownerProducer on every call and returns its ViewModelStore; a result
 * that is not a ViewModelStoreOwner makes the cast throw ClassCastException.
 */
package app.modular.product

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

internal class ViewModelStoreLambda(
    private val ownerProducer: kotlin.jvm.functions.Function0<out Any?>,
) : Lambda<androidx.lifecycle.ViewModelStore>(0), kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelStore> {

    override fun invoke(): androidx.lifecycle.ViewModelStore {
        val owner = ownerProducer() as ViewModelStoreOwner
        return owner.viewModelStore
    }
}
