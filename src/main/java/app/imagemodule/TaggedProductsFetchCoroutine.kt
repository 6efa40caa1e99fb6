package app.imagemodule

import com.dorravex.model.Product
import kotlinx.coroutines.rx2.await

/**
 * A failed request yields an empty list rather than an exception; await suspends until the single
 * value arrives.
 */
internal suspend fun VProductRecommendations.fetchTaggedProducts(tag: String): List<Product> =
    vennEndpoint.service.productsForTag(tag)
        .r(emptyList())
        .await()
