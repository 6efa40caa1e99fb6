package app.product

import app.filteroptions.FilterSelection

/**
 * Filter options together with the product pages loaded for them.
 */
data class FilterOptionPages(
    val filterOptions : FilterSelection,
    val pages: List<ProductPage>,
)
