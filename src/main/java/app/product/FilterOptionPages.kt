package app.product

import filters.FilterSelection

/**
 * Filter options together with the product pages loaded for them.
 */
data class FilterOptionPages(
    val filterOptions : FilterSelection,
    val pages: List<ProductPage>,
)
