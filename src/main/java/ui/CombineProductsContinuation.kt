/*
 * Pairs the recommended products with the products from orders, recommended first, which is the
 * first/second order that ObserveRecommendedProductsFlow reads.
 */
package ui

import com.dorravex.library.product.Product
import com.dorravex.model.Bookmark

internal fun combineProducts(
    recommendedProducts: List<Product>,
    bookmark: Bookmark,
    productsFromOrders: List<Product>
): Pair<List<Product>, List<Product>> {
    return Pair(recommendedProducts, productsFromOrders)
}
