/*
 * Calls the supplied owner function on every invocation and returns that owner's ViewModelStore.
 */
package app.modular.product

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelStoreOwnerProducer(
  private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
