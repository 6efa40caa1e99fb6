/*
 * On each call, invokes ownerProducer, casts its result to ViewModelStoreOwner and returns that
 * owner's viewModelStore; a result of another type throws ClassCastException.
 */
package app.imagemodule

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ViewModelStoreLambda(private val ownerProducer: Function0<*>) :
    Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val viewModelStore = (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
        return viewModelStore
    }
}
