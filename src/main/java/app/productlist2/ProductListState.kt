/*
 * Screen state for the product list: either loading, or ready with a title, items, orientation,
 * bar theme, basket count, and filter and paging flags.
 */
package app.productlist2

import app.product.options.Orientation
import com.dorravex.model.config.ProductListThemeNavigationBar

sealed class ProductListState {
    data class Ready(
        val title: String,
        val products: List<ProductListItem>,
        val orientation: Orientation,
        val navigationBarTheme: ProductListThemeNavigationBar?,
        val basketProductsCount: Int,
        val hasFiltersApplied: Boolean,
        val canFetchMore: Boolean
    ) : ProductListState()

    object Loading : ProductListState()
}
