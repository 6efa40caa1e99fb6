/*
 * Colour options carry hex codes alongside their value names, while every other option carries
 * only a name and values.
 */
package app.product.options

sealed class ProductOption {
    data class Color(
        val name: String,
        val values: List<String>,
        val hexCodes: List<String>,
    ) : ProductOption()

    data class Other(
        val name: String,
        val values: List<String>,
    ) : ProductOption()
}
