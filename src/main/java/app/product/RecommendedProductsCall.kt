package app.product

import app.dispatch2.ProductRecommendationsService
import com.dorravex.model.PagedProducts

/**
 * Fetches recommended products: the product ids come from a cache or a fresh fetch
 * (limited to 10) and are then resolved into products.
 */
class RecommendedProductsCall(
    private val query: ProductQuery.Recommended,
    private val products: ProductsService,
) {
    suspend operator fun invoke(): PagedProducts {
        // Without tags the untagged ids are used; with tags the tag-keyed cache is used.
        val ids: List<String> = if (query.tags.isEmpty()) {
            val s = products.productRecommendationsService as ProductRecommendationsService
            // The limit is fixed at 10 for both the cache lookup and the fetch.
            s.mostViewedCache[10] ?: s.fetchAndCache(10)
        } else {
            val s = products.productRecommendationsService as ProductRecommendationsService
            // The cache key is built from the tags plus the same fixed 10.
            val key = s.cacheKey(query.tags, 10)
            s.taggedProductIdsCache[key]
                ?: s.fetchAndCacheWithTags(query.tags, 10)
        }
        // Products come back in whatever order fetchProductsByIds returns them, and no next-page
        // value is given.
        val productsList = products.fetchProductsByIds(ids)
        return PagedProducts(productsList, null)
    }
}
