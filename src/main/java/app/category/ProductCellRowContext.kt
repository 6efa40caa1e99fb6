package app.category

class ProductCellRowContext {
    /**
     * Grid columns for product cells; defaults to two.
     */
    var spanCount: Int = 2
}
