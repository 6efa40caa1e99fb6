/*
 * Loads a remote image through a Coil painter and sizes it from the theme's width, or else from
 * the loaded image's intrinsic width, with the theme's height multiplier giving the height. A
 * light gray placeholder covers the image while the painter reports Loading. The size modifier
 * comes before the caller's modifier in the chain.
 */
package app.lazylist

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.google.accompanist.coil.rememberCoilPainter
import com.google.accompanist.imageloading.ImageLoadState
import com.google.accompanist.placeholder.material.placeholder
import com.dorravex.library.theme.ListCellThemeImage

@Composable
fun remoteImage(
    modifier: Modifier = Modifier,
    imageUrl: String,
    crossfade: Boolean = true,
    contentScale: ContentScale = ContentScale.Crop,
    image: ListCellThemeImage?
) {
    val imagePainter = rememberCoilPainter(
        imageUrl, fadeIn = crossfade
    )
    // width of the loaded image, NaN while nothing with a known size has loaded
    val loadedWidth = (imagePainter.loadState as? ImageLoadState.Success)?.result?.intrinsicSize
        ?.let { if (it != Size.Unspecified) it.width else Float.NaN } ?: Float.NaN
    // Sizing order: theme width with multiplier, for example width 100 and multiplier 0.5 gives
    // 100.dp by 50.dp; otherwise the loaded width times the multiplier; otherwise no size. A
    // missing multiplier skips both sizing cases.
    Image(
        painter = imagePainter, modifier =
            (image?.width?.let { width ->    // a fixed width is only applied together with a height multiplier
                image?.heightMultiplier?.let { multiplier ->
                    Modifier
                        .width(width.dp)
                        .height((multiplier * width).dp)
                }
            } ?: loadedWidth.takeIf {
                // Filters out the NaN left while loading or when the size is unspecified.
                !it.isNaN()
            }?.let { width ->
                image?.heightMultiplier?.let {
                    Modifier
                        .width(width.dp)
                        .height((it * width).dp)
                }
            } ?: Modifier)
            .then(
                modifier
            ).placeholder(
                visible = imagePainter.loadState is ImageLoadState.Loading,
                color = Color.LightGray
            ), contentScale = contentScale, contentDescription = null
    )
}
