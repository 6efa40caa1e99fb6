package app.product

import com.dorravex.library.product.Product
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.async
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.withContext
import venn.VennTagSource

/**
 * Fetches products for explicit [ids] in pages of 20 asynchronously with coroutines.
 * Gathers all results into one list and appends into [ProductsService.loadedProducts].
 * Returns the aggregated list.
 */
class ProductPagesFetch(
    private val scope: CoroutineScope,
    private val ids: List<String>,
    private val service: ProductsService,
) {

    suspend operator fun invoke(): List<Product> {
        // Empty ids return at once, so the reduceRight in PageRequest never runs on an empty list,
        // where it would throw.
        if (ids.isEmpty()) return emptyList()
        val pageSize = 20
        // Integer division plus one: 45 ids give 3 pages, and 40 ids also give 3 pages.
        val totalPages = (ids.size / pageSize) + 1
        // Each page runs as its own async child of scope; awaitAll rethrows the first failure.
        val deferredPages = (1..totalPages).map { page ->
            scope.async {
                PageLauncher(service, ids, page)()
            }
        }
        val pages: List<List<Product>> = if (deferredPages.isEmpty()) emptyList() else deferredPages.awaitAll()
        val all = pages.flatten()
        // Products are appended only after every page has succeeded.
        service.loadedProducts.addAll(all)
        return all
    }

    /**
     * Launches a single page fetch on the service's dispatcher, delegating to [PageRequest].
     */
    internal class PageLauncher(
        private val products: ProductsService,
        private val ids: List<String>,
        private val page: Int,
    ) {
        suspend operator fun invoke(): List<Product> {
            var result: List<Product> = emptyList()
            // The result is assigned inside withContext and only read after that block returns.
            withContext(products.dispatcherProvider.dispatcher) {
                result = PageRequest(products, ids, page)()
            }
            return result
        }

        /**
         * Requests a single page of products; every page request carries all ids.
         */
        internal class PageRequest(
            private val products: ProductsService,
            private val ids: List<String>,
            private val page: Int,
        ) {
            suspend operator fun invoke(): List<Product> {
                val pageSize = 20
                val ep = products.productEndpoint as VennTagSource
                // Ids are joined from last to first.
                val result = ep.tagRepository.service
                    .getProductsByIds(ids.reduceRight { id, acc -> "$acc,$id" }, pageSize, page)
                    .awaitFirst()
                return result
            }
        }
    }
}
