/*
 * Sealed set of product query kinds; Recommended and TrendingNow carry tags plus a limit that
 * defaults to 10.
 */
package app.product

sealed class ProductQuery {
    data class Search(val query: String) : ProductQuery()
    data class Category(val category: com.dorravex.model.Category) : ProductQuery()
    data class Recommended(
        val tags: List<String>,
        val limit: Int = 10,
    ) : ProductQuery()
    data class TrendingNow(
        val tags: List<String>,
        val limit: Int = 10,
    ) : ProductQuery()

    object RecentlyViewed : ProductQuery()

    object Empty : ProductQuery()
}
