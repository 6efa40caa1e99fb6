/*
 * Lays out favourite brands as a horizontal lazy list with padding taken from the favouriteBrands
 * list theme, where each side falls back to 0 dp. Each brand becomes one item drawn by a shared
 * FavouriteBrandItemRenderer, and one more item is always appended after them.
 */
package app.brands.favourites

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.brands.menu.BrandState
import app.lazylist.LocalVennConfig

object FavouriteBrandsRow {
    @Composable
    fun render(
        modifier: Modifier = Modifier,
        brands: List<BrandState>,
        onItemClick: (BrandState) -> Unit,
        onFavouriteIconClicked: (BrandState) -> Unit,
    ) {
        val tapHandler = LocalVennConfig.current
        val theme = tapHandler.theme.brands?.favouriteBrands

        LazyRow(
            modifier = modifier,
            contentPadding = PaddingValues(
                start = (theme?.list?.padding?.left?.dp ?: 0.dp),
                end = (theme?.list?.padding?.right?.dp ?: 0.dp),
                top = (theme?.list?.padding?.top?.dp ?: 0.dp),
                bottom = (theme?.list?.padding?.bottom?.dp ?: 0.dp)
            ),
        ) {
            // The renderer is built inside the content lambda, so it captures the brands list and
            // callbacks passed to this render call.
            val itemRenderer = FavouriteBrandItemRenderer(
                brands,
                onItemClick,
                onFavouriteIconClicked,
                theme
            )
            // The item count equals brands.size. An empty list therefore shows only the trailing
            // item.
            items(brands.size) { index -> itemRenderer(this, index) }
            // This item comes after every brand item whatever the list size.
            item(content = BrandsItemSingletonLambda.brandsItemLambda)
        }
    }
}
