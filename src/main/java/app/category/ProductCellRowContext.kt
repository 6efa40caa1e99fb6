/*
 * Holds the mutable grid span count, two by default.
 */
package app.category

class ProductCellRowContext {
    @JvmField
    var spanCount: Int = 2
}
