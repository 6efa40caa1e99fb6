/*
 * Passes every argument straight to ThemedLabel under the name the account screens use, so its
 * styling and click handling are exactly ThemedLabel's.
 */
package designsystem

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.lazylist.ThemedLabel
import com.dorravex.library.theme.LabelTheme

/**
 * A text styled by a configured label theme (null shows it plainly): the themed label of the
 * lazy-list screens, under the name the account screens call it by. onClick makes it tappable.
 */
@Composable
fun StyledText(
    text: String,
    style: LabelTheme?,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    ThemedLabel(modifier = modifier, text = text, theme = style, onClick = onClick)
}
