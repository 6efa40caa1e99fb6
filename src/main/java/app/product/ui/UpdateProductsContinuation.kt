/*
 * Requests the next product page for a query and logs any exception instead of passing it to the
 * caller.
 */
package app.product.ui

import app.product.ProductQuery
import app.product.ProductsService
import timber.log.Timber

suspend fun updateProducts(productsService: ProductsService, productQuery: ProductQuery) {
    try {
        productsService.fetchNextPage(productQuery)
    } catch (ex: Exception) {
        Timber.e(ex)
    }
}
