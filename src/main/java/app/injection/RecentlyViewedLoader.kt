/*
 * Reads the recently viewed ids from preferences, treating a missing list as empty, and fetches
 * those products in one call.
 */
package app.injection

import com.dorravex.library.product.Product

class RecentlyViewedLoader(
    private val service: RecentlyViewedService,
) {
    suspend fun getRecentlyViewedProduct(): List<Product>? {
        val ids = service.vennSharedPreferences.recentlyViewed.orEmpty()
        return service.productsService.fetchProductsByIds(ids)
    }
}
