/*
 * Holds a theme, a list of sub-items and a click callback so that, once built, invoking it renders
 * them as a sub-menu list.
 */
package discover2

import androidx.compose.runtime.Composable

import com.dorravex.library.theme.ListCellTheme

import discover3.DiscoverMenuItem

/** Content shown while a list section is expanded. */
class AnimatedCellContent(
    private val theme: ListCellTheme?,
    private val items: List<DiscoverMenuItem>,
    private val onItemClicked: (DiscoverMenuItem) -> Unit
) {
    @Composable
    operator fun invoke() {
        // No general click handler is passed and the selected flag is fixed to false; taps arrive
        // through onSelectedItemClicked.
        SubMenuItemList(
            listTheme = theme?.expandableList,
            onItemClick = null,
            items = items,
            onSelectedItemClicked = onItemClicked,
            isSelected = false
        )
    }
}
