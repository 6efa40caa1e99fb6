/*
 * One chosen option of a variation, held as a name and value pair.
 */
package app.product.options

data class ProductVariationOptionState(
    val name: String,
    val value: String
)
