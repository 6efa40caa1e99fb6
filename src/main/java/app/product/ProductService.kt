package app.product

import app.config.CoroutineScopeProvider
import com.dorravex.library.product.Product
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads single products through the products service and the product endpoint.
 */
class ProductService(
    val productsService: ProductsService,
    val productEndpoint: VennTagHandler,
    val dispatcherProvider: CoroutineScopeProvider,
) : ProductRepository {

    /**
     * Emits the product with the given id.
     * * emits [NoSuchElementException] as error if it is not among the loaded products.
     */
    override fun fetchProduct(productId: String): Observable<com.dorravex.library.product.Product> =
        Observable.create { emitter ->
            val job = GlobalScope.launch {
                try {
                    val products = withContext(dispatcherProvider.dispatcher) {
                        productsService.fetchProductsByIds(listOf(productId))
                    }
                    // first throws NoSuchElementException when no product has this id; the catch
                    // turns it into an error emission.
                    emitter.onNext(products.first {
                        it.id == productId
                    })
                } catch (e: Exception) {
                    emitter.tryOnError(e)
                }
            }
            emitter.setCancellable { job.cancel() }
        }

    /**
     * Loads the product by its handle, starting with an already loaded matching product if there is one.
     * @see [VennTagHandler.productByHandle] for details
     */
    override fun fetchProductByHandle(handle: String): Observable<Product> {
        // Each endpoint result is cached, so later handle lookups can start from it.
        val productByHandleStream = productEndpoint.productByHandle(handle = handle)
            .doOnNext { productsService.cacheProduct(it) }
        // A loaded product matching the handle text is emitted first via startWith, then the
        // endpoint result follows; with no match, only the endpoint result is emitted.
        val searchLoadedStream = productsService.filterLoadedProducts(
            predicate = { it.handle() == handle },
        ).firstOrNull()?.let { cachedProduct ->
            productByHandleStream.startWith(cachedProduct)
        } ?: productByHandleStream
        return searchLoadedStream
    }

    /**
     * Emits fetchProduct's result at once and then every [POLL_INTERVAL_SECONDS] seconds while it
     * is subscribed; a newer tick drops a fetch still running.
     */
    override fun pollProduct(productId: String): Observable<Product> =
        Observable.interval(0, POLL_INTERVAL_SECONDS, TimeUnit.SECONDS)
            .switchMap { fetchProduct(productId) }

    companion object {
        const val POLL_INTERVAL_SECONDS = 5L
    }
}
