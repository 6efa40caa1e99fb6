package app.injection

import app.config.CoroutineScopeProvider
import app.config.StringCallback
import app.config.VennSharedPreferences
import app.product.ProductsService

class RecentlyViewedService(
    val vennSharedPreferences: VennSharedPreferences,
    val productsService: ProductsService,
    val dispatcherProvider: CoroutineScopeProvider
) : StringCallback {
    /**
     * Removing the id first means a repeat view moves it to the end rather than duplicating it.
     * With 10 ids stored and a new one added, the oldest is dropped.
     */
    override fun onResult(productId: String?) {
        // The callback may pass no id; nothing is recorded then.
        productId ?: return
        // Moves the product to the end of the list and keeps only the 10 most recent ids.
        val recentlyViewed =
            ((vennSharedPreferences.recentlyViewed.orEmpty() - productId) + productId).takeLast(10)

        vennSharedPreferences.recentlyViewed = recentlyViewed
    }
}
