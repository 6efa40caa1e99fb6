package plp.aggregation

import filters.FilterSelection
import app.product.ProductQuery
import com.dorravex.library.product.Product

/**
 * canFetchMore tells callers whether more products can be loaded for source.
 */
data class ProductsListData(
    val source: ProductQuery,
    val products: List<Product>,
    val basketItemsCount: Int,
    val selectedFilterOptions: FilterSelection,
    val canFetchMore: Boolean
)
