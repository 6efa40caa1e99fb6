/*
 * Thin wrappers over the package's themed modifiers and composables: plain-function forms of the
 * background and border modifiers, an object that offers them as member extensions, and image,
 * label, top bar and text field composables that fill in theme values. Nothing here holds state.
 * Each call passes its arguments on, so the behaviour comes from applyBackgroundWithDefaults,
 * applyBorder, applyPadding, remoteImage, ThemedLabel and NavigationBarComposables.TopAppBar.
 */
package app.lazylist

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import app.config.StoreLinkGateway
import com.dorravex.library.theme.BorderStyle
import com.dorravex.library.theme.LabelTheme
import com.dorravex.library.theme.navbar.NavigationBarTheme
import com.dorravex.model.config.theme.brands.TextFieldTheme

/*
 * Themed composables and modifiers the Compose shop (discover2) names in this package, over the
 * ones that stand here.
 */

/** The background colour in the given shape; a null colour sets none. */
fun Modifier.applyBackground(color: String?, shape: Shape = RectangleShape): Modifier =
    applyBackgroundWithDefaults(color, shape)

/** applyBackground called as a plain function (the modifier first). */
fun applyBackground(modifier: Modifier, color: String?): Modifier = modifier.applyBackground(color)

/** applyBorder called as a plain function (the modifier first). */
fun applyBorder(modifier: Modifier, style: BorderStyle?): Modifier = modifier.applyBorder(style)

/**
 * A private top-level indirection, because at top level this call resolves to the package-level
 * applyBorder.
 */
private fun Modifier.themeBorder(style: BorderStyle?): Modifier = applyBorder(style)

/**
 * The same indirection for the background. Outside ThemeModifiers, this one-argument call reaches
 * the package-level applyBackgroundWithDefaults.
 */
private fun Modifier.themeBackground(color: String?): Modifier = applyBackgroundWithDefaults(color)

/** The theme modifiers as members, for `with(ThemeModifiers) { ... }`. */
object ThemeModifiers {
    // Inside the object, a direct call to applyBorder on a Modifier would resolve to this member
    // itself and recurse without end. Routing through themeBorder reaches the package-level
    // modifier instead.
    fun Modifier.applyBorder(style: BorderStyle?): Modifier = themeBorder(style)

    // Goes through themeBackground for the same reason: a direct one-argument call here would
    // resolve back to this member.
    fun Modifier.applyBackgroundWithDefaults(color: String?): Modifier = themeBackground(color)
}

/** An image loaded from url (remoteImage with no image theme). */
@Composable
fun ThemedImage(
    modifier: Modifier = Modifier,
    url: String,
    contentScale: ContentScale = ContentScale.Crop,
) = remoteImage(modifier = modifier, imageUrl = url, contentScale = contentScale, image = null)

/** ThemedLabel with content beside the text: before it when contentFirst, else after it. */
object ThemedLabel {
    // Emits content and the label as siblings in the caller's layout, not inside one row, so the
    // surrounding layout decides their placement. ThemedLabel's own content slot is left empty.
    @Composable
    fun renderLabel(
        modifier: Modifier = Modifier,
        text: String,
        theme: LabelTheme?,
        content: @Composable () -> Unit = {},
        contentFirst: Boolean = false,
    ) {
        // Exactly one of these two checks runs content, so content is emitted once.
        if (contentFirst) content()
        ThemedLabel(modifier = modifier, text = text, theme = theme)
        if (!contentFirst) content()
    }
}

/** The themed top bar (NavigationBarComposables.TopAppBar) with navigationAction as its content. */
@Composable
fun VennTopBar(
    modifier: Modifier = Modifier,
    theme: NavigationBarTheme?,
    navControl: StoreLinkGateway,
    navigationAction: @Composable RowScope.() -> Unit,
) = NavigationBarComposables.TopAppBar(
    modifier = modifier,
    theme = theme,
    buttonLinker = navControl,
    mainContent = navigationAction,
)

/**
 * A one-line text field styled by a TextFieldTheme: its enabled state's background, text style and
 * padding, and the theme's border.
 */
@Composable
fun ThemedTextField(
    modifier: Modifier = Modifier,
    text: String,
    theme: TextFieldTheme?,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onValueChanged: (String) -> Unit,
) = BasicTextField(
    value = text,
    onValueChange = onValueChanged,
    modifier = modifier
        .applyBackgroundWithDefaults(theme?.enabled?.backgroundColor)
        .applyBorder(theme?.borderStyle)
        .applyPadding(theme?.enabled?.padding),
    textStyle = theme?.enabled?.textStyle.toTextStyle(null),
    singleLine = true,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
)
