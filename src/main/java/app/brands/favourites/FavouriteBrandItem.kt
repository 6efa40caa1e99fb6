/*
 * Draws one favourite brand as a themed card holding a column of brand content with its favourite
 * icon, the brand name label, and dividers above and below the label when the label theme has a
 * border style. All sizes, colours, elevation and corner radius come from the favouriteBrands
 * theme in the current LocalVennConfig, and each falls back to 0 dp or no styling when any link in
 * that chain is null. A tap on the column passes the brand to onItemClick, and the icon passes the
 * same brand to onFavouriteIconClicked.
 */
package app.brands.favourites

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.brands.menu.BrandState
import app.lazylist.LocalVennConfig
import app.lazylist.ThemedLabel
import app.lazylist.applyBackgroundWithDefaults
import app.lazylist.applyBorder
import app.ui.util.parseColorOrBlack
import com.dorravex.library.theme.BorderStyle

object FavouriteBrandItem {

    @Composable
    fun render(
        modifier: Modifier = Modifier,
        brand: BrandState,
        onItemClick: (BrandState) -> Unit,
        onFavouriteIconClicked: (BrandState) -> Unit,
    ) {
        val tapHandler = LocalVennConfig.current
        val theme = tapHandler.theme.brands?.favouriteBrands
        // With no cell theme, elevation and corner radius are both 0 dp, which gives a flat card
        // with square corners.
        val elevation = theme?.list?.cell?.elevation?.value?.dp ?: 0.dp
        val radius = theme?.list?.cell?.borderStyle?.cornerRadius?.dp ?: 0.dp

        Card(
            modifier = modifier,
            shape = RoundedCornerShape(radius),
            elevation = elevation,
        ) {
            // Without an image theme, both width and height are 0 dp and the cell collapses. For
            // example, width 100 with multiplier 1.5f gives a 100 by 150 dp cell, and a missing
            // multiplier alone gives 0 dp height.
            Column(
                modifier = Modifier
                    .width(theme?.list?.cell?.image?.width?.dp ?: 0.dp)
                    // Height is the image width scaled by the configured multiplier
                    .height(((theme?.list?.cell?.image?.width ?: 0) * (theme?.list?.cell?.image?.heightMultiplier ?: 0.0f)).dp)
                    .applyBackgroundWithDefaults(theme?.list?.cell?.backgroundColor)
                    .applyBorder(theme?.list?.cell?.borderStyle)
                    .clickable { onItemClick(brand) },
            ) {
                // weight(1f) gives this content whatever height is left after the label and
                // dividers. The icon callback is wrapped so it always receives this brand.
                FavouriteBrandCardContent(
                    Modifier.weight(1f).fillMaxWidth(),
                    brand.image,
                ) { onFavouriteIconClicked(brand) }
                theme?.list?.cell?.label?.borderStyle?.let {
                    // The divider uses the label border's width in dp and its colour string,
                    // parsed by parseColorOrBlack.
                    Divider(color = Color(parseColorOrBlack(it.color)), thickness = it.width.dp)
                }
                // The label's own border is removed because that style is drawn as full-width
                // dividers around it. The name shows on at most two lines.
                ThemedLabel(
                    maxLines = 2,
                    minLines = 1,
                    text = brand.name,
                    theme = theme?.list?.cell?.label?.copy(borderStyle = BorderStyle.None),
                    content = { FavouriteBrandsSingletonLambda.favouriteBrandsLambda() },
                )
                // This mirrors the divider above, so the label is framed top and bottom only when
                // its theme has a border style.
                theme?.list?.cell?.label?.borderStyle?.let {
                    Divider(color = Color(parseColorOrBlack(it.color)), thickness = it.width.dp)
                }
            }
        }
    }
}
