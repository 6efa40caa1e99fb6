/*
 * Adapts the brand list to a lazy row item callback. When invoked with an item scope and index, it
 * draws the brand at that index in a Row followed by an optional spacer. One instance holds the
 * list, both callbacks and the theme, so it serves every index.
 */
package app.brands.favourites

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.brands.menu.BrandState
import com.dorravex.model.config.theme.brands.FavouriteBrandsTheme

class FavouriteBrandItemRenderer (
    private val brands: List<BrandState>,
    private val onItemClick: (BrandState) -> Unit,
    private val onFavouriteIconClicked: (BrandState) -> Unit,
    private val favouriteBrandsTheme: FavouriteBrandsTheme?,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        with(itemScope) {
            // The index must lie within brands. FavouriteBrandsRow asks for exactly brands.size
            // items, which keeps each index in range.
            val item = brands[index]
            Row {
                FavouriteBrandItem.render(
                    modifier = Modifier,
                    brand = item,
                    onItemClick = onItemClick,
                    onFavouriteIconClicked = onFavouriteIconClicked,
                )
                // Gap after each item
                favouriteBrandsTheme?.list?.let {
                    Spacer(Modifier.width(it.cellSpacing.dp))
                }
            }
        }
    }
}
