package app.product.options

/**
 * One selectable variation, with its stock and pre-order state and the options it is made of.
 */
data class ProductVariationState(
    val id: String,
    val name: String,
    val isInStock: Boolean,
    val preOrderState: PreOrderState,
    val options: List<ProductVariationOptionState>,
)
