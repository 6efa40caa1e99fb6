/*
 * Draws one favourite-brand card: an image loaded from a URL, a placeholder if loading fails and a
 * spinner while it loads, with a tappable star over it all. The star's alignment and padding come
 * from the favourite-brands list cell settings in the theme read from LocalVennConfig.
 */
package app.brands.favourites

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.google.accompanist.coil.rememberCoilPainter
import com.google.accompanist.imageloading.ImageLoadState
import com.lazyoaf.android.R
import com.dorravex.library.theme.LabelAlignment
import app.lazylist.LocalVennConfig
import app.lazylist.applyPadding

@Composable
fun FavouriteBrandCardContent(
    modifier: Modifier = Modifier,
    imageUrl: String,
    onFavouriteIconClicked: () -> Unit
) {
    // Each theme level may be null, so later lookups use safe calls and fall back to defaults when
    // a level is missing.
    val brandsTheme = LocalVennConfig.current.theme.brands
    val favouriteBrandsTheme = brandsTheme?.favouriteBrands
    Box(modifier = modifier) {
        // The painter is remembered across recompositions for this URL, and its loadState drives
        // the overlays below.
        val painter = rememberCoilPainter(request = imageUrl, fadeIn = true)
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth()
        )
        // Box draws later children on top, so after a failed load the bundled placeholder is
        // centred over the image area.
        if (painter.loadState is ImageLoadState.Error) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Image(
                    painter = painterResource(id = R.drawable.favourite_brands_placeholder),
                    contentDescription = null
                )
            }
        }
        // While loading, a centred spinner covers the image; in any other state neither overlay is
        // drawn.
        if (painter.loadState is ImageLoadState.Loading) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
        Row {
            val listCellTheme = favouriteBrandsTheme?.list?.cell
            if (listCellTheme?.icon?.alignment == LabelAlignment.End) {
                // Pushes the icon to the end of the row
                Spacer(modifier = Modifier.weight(1f))
            }
            // The star is drawn last, above the image and any overlay, and a tap on it calls
            // onFavouriteIconClicked.
            Image(
                painter = painterResource(id = R.drawable.ic_star_filled),
                contentDescription = null,
                modifier = Modifier
                    .applyPadding(listCellTheme?.icon?.padding)
                    .clickable { onFavouriteIconClicked() }
            )
        }
    }
}
