package plp.aggregation

import filters.FilterSelection
import app.product.ProductQuery
import com.dorravex.library.product.Product

/**
 * canFetchMore tells callers whether more products can be loaded for productQuery.
 */
data class ProductsListState(
    val productQuery: ProductQuery,
    val products: List<Product>,
    val basketItemCount: Int,
    val filterSelection: FilterSelection,
    val canFetchMore: Boolean
)
