/*
 * Orders items by ProductState id; a non-ProductState element throws ClassCastException.
 */
package checkout

import app.product.options.ProductState

class ItemComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((a as ProductState).id, (b as ProductState).id)
    }
}
