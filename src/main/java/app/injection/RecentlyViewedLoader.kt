package app.injection

class RecentlyViewedLoader(
    private val service: RecentlyViewedService,
) {
    /**
     * Ids come from stored preferences, oldest first, in the order RecentlyViewedService writes
     * them.
     */
    suspend fun getRecentlyViewedProduct(): List<ProductData>? {
        val ids = service.vennSharedPreferences.recentlyViewed
        return service.productsService.fetchProductsByIds(ids)
    }
}
