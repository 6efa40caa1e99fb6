package app.product

import app.dispatch2.DraviLorProductsService
import com.dorravex.model.PagedProducts

/**
 * Fetches trending (most-bought) products: the product ids come from a cache or a fresh
 * fetch (limited to 10) and are then resolved into products.
 */
class TrendingProductsCall(
    private val query: ProductQuery.TrendingNow,
    private val products: ProductsService,
) {
    suspend operator fun invoke(): PagedProducts {
        // Without tags the untagged ids are used; with tags the tag-keyed cache is used.
        val ids: List<String> = if (query.tags.isEmpty()) {
            val s = products.draviLorProductsService as DraviLorProductsService
            // The limit is fixed at 10 for both the cache lookup and the fetch.
            s.cacheById[10] ?: s.fetchAndCacheDraviLor(10)
        } else {
            val s = products.draviLorProductsService as DraviLorProductsService
            // The cache key is built from the tags plus the same fixed 10.
            val key = s.buildCacheKey(query.tags, 10)
            s.cacheByTags[key]
                ?: s.fetchAndCacheDraviLorWithTags(query.tags, 10)
        }
        // Products come back in whatever order fetchProductsByIds returns them, and no next-page
        // value is given.
        val productsList = products.fetchProductsByIds(ids)
        return PagedProducts(productsList, null)
    }
}
