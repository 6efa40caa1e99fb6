/*
 * Uses each ProductState's hashCode as its key, so states with equal hash codes share a key.
 */
package basket

import kotlin.jvm.internal.Lambda
import app.product.options.ProductState

object ItemKeyFunction : Lambda<Int>(1),
    Function1<ProductState, Int> {
    override fun invoke(it: ProductState): Int {
        return it.hashCode()
    }
}
