/*
 * Draws one discover menu entry as a clickable Material Card styled by an optional ListCellTheme.
 * Border, background and elevation come from the theme, with plain defaults when it is null.
 * Inside, a row holds a themed label. The label's content slot draws a vertical divider from the
 * label's border style, then the item's image.
 */
package discover2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.lazylist.ThemeModifiers
import app.lazylist.ThemedImage
import app.lazylist.ThemedLabel
import app.ui.util.parseColorOrBlack
import com.dorravex.library.theme.BorderStyle
import com.dorravex.library.theme.ListCellTheme
import discover3.DiscoverMenuItem

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DiscoverMenuItemCard(
    modifier: Modifier = Modifier,
    discoverMenuItem: DiscoverMenuItem,
    theme: ListCellTheme?,
    onClick: () -> Unit,
) {
    // An intrinsic minimum height gives the card a definite height taken from its content, which
    // fillMaxHeight on the divider inside needs.
    val cardModifier = modifier.then(Modifier.height(IntrinsicSize.Min))
    val modifierItem = with(ThemeModifiers) {
        cardModifier.then(
            theme?.borderStyle?.let {
                // A border is applied only for a positive width, so width 0 or a null theme or
                // border style all leave the modifier plain.
                if (it.width > 0) {
                    Modifier.applyBorder(it)
                } else {
                    Modifier
                }
            } ?: Modifier
        ).applyBackgroundWithDefaults(theme?.backgroundColor)
    }

    // Elevation uses the theme value in dp, or 0 dp when the theme or its elevation is null.
    Card(
        onClick = onClick,
        modifier = modifierItem,
        elevation = theme?.elevation?.let { it.value.dp } ?: 0.dp
    )
    {
        // the row takes the image size as its height when one is set
        val width = theme?.image?.width
        // An image width of 48 makes the row 48 dp tall, while a null width lets the row size to
        // its content.
        val rowModifier = width?.let { Modifier.height(width.dp) } ?: Modifier.height(IntrinsicSize.Min)
        Row(
            modifier = rowModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label's own border style is replaced with BorderStyle.DEFAULT. The original
            // style is drawn separately as the divider in the content slot.
            ThemedLabel.renderLabel (
                text = discoverMenuItem.title,
                theme = theme?.label?.copy(borderStyle = BorderStyle.DEFAULT),
                content = {
                    theme?.label?.borderStyle?.let {
                        // The divider takes its width and parsed colour from the label's border
                        // style and stretches to the row's height.
                        Divider(
                            modifier = Modifier
                                .fillMaxHeight()
                                .width(it.width.dp),
                            color = Color(parseColorOrBlack(it.color)),
                            thickness = 0.dp
                        )
                    }

                    discoverMenuItem.image?.let { url ->
                        width?.let {
                            // With a theme width the image is a square of that many dp, otherwise
                            // it is left unsized.
                            ThemedImage(
                                modifier = Modifier.width(width.dp).height(width.dp),
                                url = url,
                                contentScale = ContentScale.FillWidth
                            )
                        } ?: ThemedImage(
                            modifier = Modifier,
                            url = url,
                            contentScale = ContentScale.FillWidth
                        )
                    }
                },
                contentFirst = true,
            )
        }
    }
}
