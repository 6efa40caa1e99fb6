package app.product.options

import android.content.Context
import com.lazyoaf.android.R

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

/**
 * The variation's name, with its pre-order date when pre-ordering is supported.
 */
fun ProductVariationState.nameWithPreOrderDate(context: Context): String =
    (preOrderState as? PreOrderState.Supported)?.let {
        context.getString(R.string.product_variation_name_with_preorder, name, it.date)
    } ?: name
