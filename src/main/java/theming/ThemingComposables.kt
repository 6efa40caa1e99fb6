package theming

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.lazylist.ListSeparatorComposables
import app.lazylist.ThemedLabel
import app.lazylist.toPaddingValues
import app.ui.util.parseColorOrBlack
import com.dorravex.library.theme.LabelTheme
import com.dorravex.library.theme.ListSeparatorTheme
import com.dorravex.library.theme.Padding

/*
 * The themed building blocks the Compose shop (discover2) draws its lists with, over the app's
 * themed composables in app.lazylist.
 */

/** A list's padding as the lazy list's content padding (none when the theme sets none). */
fun listPadding(padding: Padding?): PaddingValues = toPaddingValues(padding)

/** A list's background colour; an empty colour string sets none. */
fun Modifier.colorBackgroundModifier(color: String?): Modifier =
    if (color.isNullOrEmpty()) this else background(Color(color.parseColorOrBlack()))

/** A cell's background colour; an empty colour string sets none. */
fun Modifier.cellBackgroundModifier(color: String?): Modifier = colorBackgroundModifier(color)

/** The themed line between list cells. */
@Composable
fun Separator(modifier: Modifier = Modifier, separatorTheme: ListSeparatorTheme?) =
    ListSeparatorComposables.ListSeparator(modifier, separatorTheme)

/** A text styled by a label theme; singleLine keeps it to one line. */
@Composable
fun ThemedText(
    modifier: Modifier = Modifier,
    text: String,
    textTheme: LabelTheme?,
    singleLine: Boolean = true,
) = ThemedLabel(
    modifier = modifier,
    text = text,
    theme = textTheme,
    fillMaxWidth = false,
    maxLines = if (singleLine) 1 else Int.MAX_VALUE,
)
