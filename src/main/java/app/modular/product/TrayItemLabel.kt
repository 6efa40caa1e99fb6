/*
 * A variation tray label that draws a row of text plus a trailing slot. It colours and decorates
 * the text from the item theme or from per-call overrides. The row's measured size is kept in
 * composition state and passed to the trailing slot, so the slot can size itself against the whole
 * label.
 */
package app.modular.product

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.IntSize
import app.lazylist.applyBackgroundWithDefaults
import app.lazylist.applyPadding
import app.ui.util.parseColorOrBlack
import com.dorravex.model.config.VariationSelectorTrayItemTheme

/**
 * How a variation row's text is decorated: struck through, underlined, or underlined in bold.
 */
sealed class Decoration(val textDecoration: TextDecoration, val fontWeight: FontWeight? = null) {
    object LineThrough : Decoration(TextDecoration.LineThrough)
    object Underline : Decoration(TextDecoration.Underline) {
        /**
         * Bold is nested in Underline by name only. It extends Decoration directly, so a check for
         * Underline does not match Bold.
         */
        object Bold : Decoration(TextDecoration.Underline, FontWeight.Bold)
    }
}

/**
 * A variation row label of the selector tray: the item theme's background, padding (contentPadding,
 * when given, replaces it) and text colour, each overridable, and the text's decoration.
 * endAssembly follows the text in the same row and gets the label's measured size; onClick makes the
 * whole label tappable.
 */
@Composable
fun ThemedLabel(
    text: String,
    theme: VariationSelectorTrayItemTheme?,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues? = null,
    textAlign: TextAlign? = null,
    contentColour: String? = null,
    backgroundColour: String? = null,
    decoration: Decoration? = null,
    endAssembly: @Composable (IntSize) -> Unit = {},
    onClick: (() -> Unit)? = null,
) {
    // Starts at zero, so endAssembly first receives IntSize.Zero. After layout, onSizeChanged
    // stores the real size, and the change triggers a recomposition with it.
    var cardSize by remember { mutableStateOf(IntSize.Zero) }
    // onSizeChanged is placed first in the chain, so cardSize includes the background, the touch
    // area and the padding.
    var rowModifier = modifier
        .onSizeChanged { cardSize = it }
        .applyBackgroundWithDefaults(backgroundColour ?: theme?.backgroundColourHex)
    // clickable comes before padding, so the tap area covers the padding too.
    if (onClick != null) rowModifier = rowModifier.clickable(onClick = onClick)
    rowModifier =
        if (contentPadding != null) rowModifier.padding(contentPadding) else rowModifier.applyPadding(theme?.padding)

    Row(modifier = rowModifier, verticalAlignment = Alignment.CenterVertically) {
        // An override colour beats the theme colour. With neither, Color.Unspecified lets Text use
        // its style's colour.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = (contentColour ?: theme?.colourHex)?.let { Color(it.parseColorOrBlack()) } ?: Color.Unspecified,
            textAlign = textAlign,
            textDecoration = decoration?.textDecoration,
            fontWeight = decoration?.fontWeight,
        )
        endAssembly(cardSize)
    }
}
