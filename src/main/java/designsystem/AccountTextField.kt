/*
 * Resolves each styling value separately: first from the variant for the current enabled state,
 * then from the base theme, then from a default. The result drives a single-line BasicTextField.
 * isError only recolours, changing the text colour and the border colour and leaving every other
 * theme value as resolved.
 */
package designsystem

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.lazylist.applyBackgroundWithDefaults
import app.lazylist.applyBorder
import app.lazylist.applyPadding
import app.lazylist.toTextStyle
import app.ui.util.parseColorOrBlack
import com.dorravex.model.config.theme.brands.TextFieldTheme

/**
 * A one-line text field styled by a configured text field theme: the enabled or disabled variant
 * (each falling back to the base theme) gives background, border, padding and text style; an
 * error draws the border and text in the theme's error colour (red when none is set).
 */
@Composable
fun AccountTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isError: Boolean = false,
    textStyle: TextFieldTheme? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    // With a null textStyle both variant and theme are null, so every lookup below falls through
    // to its default.
    val variant = if (enabled) textStyle?.enabled else textStyle?.disabled
    // A theme without a variant for the current state uses the base theme for every property.
    val theme = variant ?: textStyle
    // The error colour is parsed even when isError is false; the Color is only applied to the text
    // when it is true, while the border below takes the raw string.
    val errorColor = Color(parseColorOrBlack(theme?.errorColor ?: textStyle?.errorColor ?: "#FF0000"))
    // toTextStyle is called on a nullable receiver, so a theme with no text style still yields a
    // style here.
    var style = (theme?.textStyle ?: textStyle?.textStyle).toTextStyle(null)
    // Only the colour is replaced on error; font, size and other text style values are kept.
    if (isError) style = style.copy(color = errorColor)
    val borderStyle = theme?.borderStyle ?: textStyle?.borderStyle
    // Modifier order sets the drawing: the background goes under the border, and padding comes
    // last so the text sits inside both.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
            .applyBackgroundWithDefaults(theme?.backgroundColor ?: textStyle?.backgroundColor)
            .applyBorder(if (isError) borderStyle?.copy(color = theme?.errorColor ?: textStyle?.errorColor ?: "#FF0000") else borderStyle)
            .applyPadding(theme?.padding ?: textStyle?.padding),
        enabled = enabled,
        textStyle = style,
        keyboardOptions = keyboardOptions,
        singleLine = true,
    )
}
