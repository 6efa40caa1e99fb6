/*
 * Draws one row holding a themed text and optional trailing content. The row's modifier is built
 * step by step from the theme before the row is composed. The order of the modifiers matters:
 * background and border come before clickable, so the touch area covers the whole styled label.
 * Padding comes last, so it sits inside the background and the touch area.
 */
package app.lazylist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.dorravex.library.theme.LabelTheme

/**
 * A text label styled by a LabelTheme: the theme's background, border and padding around the text
 * (contentPadding, when given, replaces the theme padding), its text style and alignment, and upper
 * case when the style capitalises unless uppercase says otherwise. A null theme shows the text
 * plainly. content follows the text in the same row; onClick makes the whole label tappable.
 */
@Composable
fun ThemedLabel(
    modifier: Modifier = Modifier,
    text: String,
    theme: LabelTheme?,
    fillMaxWidth: Boolean = true,
    onClick: (() -> Unit)? = null,
    contentPadding: PaddingValues? = null,
    uppercase: Boolean? = null,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    content: @Composable RowScope.() -> Unit = {},
) {
    // Width is applied first, so the background and border below span the full width when
    // fillMaxWidth is true.
    var rowModifier = if (fillMaxWidth) modifier.fillMaxWidth() else modifier
    // An empty colour string means the theme sets no background.
    rowModifier = rowModifier
        .applyBackgroundWithDefaults(theme?.backgroundColor?.takeIf { it.isNotEmpty() })
        .applyBorder(theme?.borderStyle)
    if (onClick != null) rowModifier = rowModifier.clickable(onClick = onClick)
    rowModifier =
        if (contentPadding != null) rowModifier.padding(contentPadding) else rowModifier.applyPadding(theme?.padding)

    Row(modifier = rowModifier, verticalAlignment = Alignment.CenterVertically) {
        // An explicit uppercase wins, and null falls back to the style: uppercase=false keeps
        // "Sale" as written even when capitalise is true. Weight 1 makes the text take the space
        // that content leaves, which pushes content to the end.
        Text(
            text = if (uppercase ?: (theme?.textStyle?.capitalise == true)) text.uppercase() else text,
            modifier = if (fillMaxWidth) Modifier.weight(1f) else Modifier,
            style = theme.toLabelTextStyle(),
            maxLines = maxLines,
            minLines = minLines,
            overflow = TextOverflow.Ellipsis,
        )
        content()
    }
}
