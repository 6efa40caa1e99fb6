/*
 * Draws a browse-more card with a fixed bundled image inside a Material Card. The card's width,
 * corner radius and elevation and the image height all come from the favourite-brands list cell
 * theme, and each falls back to zero when its setting is missing.
 */
package app.brands.favourites

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lazyoaf.android.R
import app.lazylist.LocalVennConfig

@Composable
fun FavouriteBrandsContent() {
    val brandsTheme = LocalVennConfig.current.theme.brands
    val favouriteBrandsTheme = brandsTheme?.favouriteBrands
    val listTheme = favouriteBrandsTheme?.list
    val listCellTheme = listTheme?.cell
    val imageWidth = listCellTheme?.image?.width?.dp
    val elevation = listCellTheme?.elevation?.value?.dp
    val cornerRadius = listCellTheme?.borderStyle?.cornerRadius?.dp
    // The card fills its parent's height; with no configured image width it is 0 dp wide.
    Card(
        modifier = Modifier.fillMaxHeight().width(imageWidth ?: 0.dp),
        shape = RoundedCornerShape(cornerRadius ?: 0.dp),
        elevation = elevation ?: 0.dp
    ) {
        // Image height is the configured width scaled by the configured ratio
        val imageHeight = favouriteBrandsTheme?.list?.cell?.image?.width?.let { width ->
            (width * (favouriteBrandsTheme?.list?.cell?.image?.heightMultiplier ?: 0f)).dp
        }
        // For example, width 100 and heightMultiplier 1.5 give a 150 dp image. A missing
        // multiplier or missing width gives 0 dp, and Crop fills the bounds and trims any
        // overflow.
        Image(
            painter = painterResource(id = R.drawable.favourite_brands_browse_more),
            contentDescription = null,
            modifier = Modifier.height(imageHeight ?: 0.dp),
            contentScale = ContentScale.Crop
        )
    }
}
