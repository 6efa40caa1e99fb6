package app.product.options

/**
 * How a product cell is bound: scope names the list the cell is shown in for tracking (e.g.
 * "influenced_by_nosto"), showLoadingState whether the cell shows its loading state, and
 * displayQuickAdd whether it may offer quick add.
 */
data class ProductCellOptions(
    val scope: String? = null,
    val showLoadingState: Boolean = true,
    val displayQuickAdd: Boolean = true,
)
