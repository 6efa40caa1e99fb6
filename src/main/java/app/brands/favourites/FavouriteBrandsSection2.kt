/*
 * Builds the favourite brands section as a column on the theme's background colour. It holds a
 * header label from a string resource, a divider under it when the header theme has a border
 * style, and then the horizontal brand row. The brand list and both callbacks go unchanged to
 * FavouriteBrandsRow, which reads its own styling from the same LocalVennConfig theme.
 */
package app.brands.favourites

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.brands.menu.BrandState
import app.lazylist.LocalVennConfig
import app.lazylist.ThemedLabel
import app.lazylist.applyBackgroundWithDefaults
import app.ui.util.parseColorOrBlack
import com.lazyoaf.android.R
import com.dorravex.library.theme.BorderStyle

object FavouriteBrandsSection2 {
    @Composable
    fun render(
        modifier: Modifier = Modifier,
        onItemClick: (BrandState) -> Unit,
        onFavouriteIconClicked: (BrandState) -> Unit,
        brands: List<BrandState>,
    ) {
        val tapHandler = LocalVennConfig.current
        val theme = tapHandler.theme.brands?.favouriteBrands

        // The background is applied after the caller's modifier, so it sits inside any padding or
        // size the caller sets.
        Column(
            modifier = modifier
                .applyBackgroundWithDefaults(theme?.backgroundColor),

            ) {
            // The header's border is stripped here and drawn instead as the full-width divider
            // below, using the border width in dp.
            ThemedLabel(
                text = stringResource(id = R.string.row_brands_list_favourite_brands_label_text),
                theme = theme?.header?.copy(borderStyle = BorderStyle.None),
            )
            theme?.header?.borderStyle?.let {
                Divider(color = Color(parseColorOrBlack(it.color)), thickness = it.width.dp)
            }
            // The row reads the same theme from LocalVennConfig, so its look follows
            // the provider, not this section.
            FavouriteBrandsRow.render(
                brands = brands,
                onItemClick = onItemClick,
                onFavouriteIconClicked = onFavouriteIconClicked,
            )
        }
    }
}
