package app.imagemodule

import com.dorravex.library.product.Product
import kotlinx.coroutines.rx2.awaitFirst

/**
 * A failed request yields an empty list rather than an exception; awaitFirst suspends until the
 * first value arrives.
 */
internal suspend fun VProductRecommendations.fetchTaggedProducts(tag: String): List<Product> =
    vennEndpoint.service.getFilteredProducts(tag)
        .onErrorReturnItem(emptyList())
        .awaitFirst()
