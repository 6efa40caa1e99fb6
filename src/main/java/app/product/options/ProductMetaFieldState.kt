/*
 * A single key and value pair of product metadata, both kept as strings.
 */
package app.product.options

data class ProductMetaFieldState(
    val key: String,
    val value: String
)
