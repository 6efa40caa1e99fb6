/*
 * Serializable basket entry pairing a product with a variation index and a quantity, all
 * defaulted.
 */
package com.dorravex.model

import com.dorravex.library.product.Product
import kotlinx.serialization.Serializable

@Serializable
data class LegacyBasketItem(
    val product: Product = Product(),
    val variationIndex: Int = 0,
    val quantity: Int = 0,
)
