/*
 * Lets calls that pass a Composer and integer masks reach ordinary composables. Each adapter runs
 * its composable through composeLowered in the caller's composer, so the work joins the
 * composition already in progress. selectedItem reads state.value as a delegated property would,
 * and ThemedListContent draws the themed list frame.
 */
package discover2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.lazylist.applyBorder
import basket.composeLowered
import com.dorravex.library.theme.ListCellTheme
import com.dorravex.library.theme.ListSeparatorTheme
import com.dorravex.library.theme.ListTheme
import theming.colorBackgroundModifier
import theming.listPadding
import discover3.DiscoverMenuItem as MenuItem

/*
 * CategoryItemsContent and ListThemeContent came out of the compiled app in their lowered form:
 * they hold the Composer and call composables with the compiler's extra arguments (`$composer`,
 * `$changed`, the defaults bit mask). These calls take those argument lists and run the composable
 * in the caller's composer (basket.composeLowered); the old compiler's changed bits are not carried
 * over.
 */

/** The value of a remembered state, as the lowered code reads a `by` delegate. */
internal fun selectedItem(state: MutableState<MenuItem?>): MenuItem? = state.value

/** DiscoverComposables' ListSection in its lowered argument list; a null modifier is the default. */
internal fun ListSection(
    modifier: Modifier?,
    theme: ListCellTheme?,
    separatorTheme: ListSeparatorTheme?,
    item: MenuItem,
    items: List<MenuItem>,
    selectedItem: MenuItem?,
    onItemClick: (MenuItem) -> Unit,
    onClick: () -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = composeLowered(composer) {
    // This call resolves to the composable ListSection, not to this adapter, because it leaves out
    // the composer, changed and defaults parameters. A null modifier becomes the empty Modifier.
    ListSection(
        modifier = modifier ?: Modifier,
        theme = theme,
        separatorTheme = separatorTheme,
        item = item,
        items = items,
        selectedItem = selectedItem,
        onItemClick = onItemClick,
        onClick = onClick,
    )
}

/** ThemedListContent in its lowered argument list. */
@JvmName("themedListContentLowered")
internal fun ThemedListContent(theme: ListTheme, composer: Composer, changed: Int) =
    composeLowered(composer) { ThemedListContent(theme) }

/**
 * The list's own frame for a fixed theme: its background colour, border and padding, full width.
 * (ListThemeContent's compiled callee; no caller passes content into it.)
 */
@Composable
internal fun ThemedListContent(theme: ListTheme) {
    // The Box has no content, so its size comes from its padding and border alone; it fills the
    // width and paints the theme's background.
    Box(
        Modifier.fillMaxWidth()
            .colorBackgroundModifier(theme.backgroundColor)
            .applyBorder(theme.borderStyle)
            .padding(listPadding(theme.padding))
    )
}
