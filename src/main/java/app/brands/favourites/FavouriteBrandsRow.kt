package app.brands.favourites

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.brands.menu.BrandState
import app.lazylist.LocalFavouriteBrandTapHandler

/**
 * Horizontal lazy list of favourite brand cells, padded on each side from the theme and zero where
 * unset.
 */
object FavouriteBrandsRow {
    @Composable
    fun render(
        modifier: Modifier = Modifier,
        brands: List<BrandState>,
        onItemClick: (BrandState) -> Unit,
        onFavouriteIconClicked: (BrandState) -> Unit,
    ) {
        val tapHandler = LocalFavouriteBrandTapHandler.current
        val theme = tapHandler.brandsTheme?.favouriteBrands

        LazyRow(
            modifier = modifier,
            contentPadding = PaddingValues(
                start = (theme?.brandsList?.padding?.left?.dp ?: 0.dp),
                end = (theme?.brandsList?.padding?.right?.dp ?: 0.dp),
                top = (theme?.brandsList?.padding?.top?.dp ?: 0.dp),
                bottom = (theme?.brandsList?.padding?.bottom?.dp ?: 0.dp)
            ),
        ) {
            // The renderer is built once per list build and shared by every item slot.
            val itemRenderer = FavouriteBrandItemRenderer(
                brands,
                onItemClick,
                onFavouriteIconClicked,
                theme
            )
            // One slot per brand; an empty list leaves only the trailing item.
            items(brands.size) { index -> itemRenderer(this, index) }
            // The trailing item always comes after the brands, so it is the last element even when
            // brands is empty.
            item(content = BrandsItemSingletons.trailingItem)
        }
    }
}
