package app.product

import com.dorravex.library.product.Product
import filters.FilterSelection

/**
 * The backend's product list endpoint: pages of a category or a search, products by handle.
 */
interface VennTagHandler {

    /**
     * One page of the query's products under the filter selection, with the cursor of the next page.
     */
    fun products(
        source: ProductQuery,
        options: FilterSelection,
        pageKey: PageKey,
    ): io.reactivex.rxjava3.core.Observable<ProductPage>

    /**
     * The products with the given comma-joined handles.
     */
    fun productsByHandles(handles: String): io.reactivex.rxjava3.core.Observable<List<Product>>

    /**
     * The product with the given handle.
     */
    fun productByHandle(handle: String): io.reactivex.Observable<Product>
}
