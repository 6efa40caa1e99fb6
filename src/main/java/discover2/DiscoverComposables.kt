/*
 * Lays out the discover screen as a narrow tab list beside a wider list of expandable category
 * sections. TabRow reports taps by tab string, while MenuItemList keeps the single expanded
 * category in remembered state and builds a ListSection per category. Each section draws a header
 * cell with a chevron toggle and animates in sub-items, mapped through the view model, only while
 * its category equals the selected one. Each list is emitted only when ShopThemeState supplies its
 * list theme.
 */
package discover2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.IconToggleButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.lazyoaf.android.R
import com.dorravex.library.theme.ListCellIconTheme
import com.dorravex.library.theme.ListCellTheme
import com.dorravex.library.theme.ListSeparatorTheme
import com.dorravex.presentation.discover.DiscoverViewModel

import app.ui.util.parseColorOrBlack
import discover3.DiscoverMenuItem
import discover3.DiscoverUiState
import theming.Separator
import theming.ThemedText
import theming.cellBackgroundModifier
import theming.colorBackgroundModifier
import theming.listPadding

@Composable
fun DiscoverScreen(
    modifier: Modifier = Modifier,
    state: DiscoverUiState.Ready,
    viewModel: DiscoverViewModel,
    onMenuItemClicked: (DiscoverMenuItem) -> Unit,
    onTabClicked: (String) -> Unit
) {
    // Weights 0.4 and 1 split the width, so tabs get 0.4/1.4, about 29%, and the menu about 71%.
    Row(modifier = modifier) {
        TabRow(
            modifier = Modifier.weight(0.4f).fillMaxHeight(),
            state = state,
            onTabClicked = onTabClicked
        )
        MenuItemList(
            modifier = Modifier.weight(1f).fillMaxHeight(),
            viewModel = viewModel,
            state = state,
            onItemClicked = onMenuItemClicked,
        )
    }
}

@Composable
private fun TabRow(
    modifier: Modifier = Modifier,
    state: DiscoverUiState.Ready,
    onTabClicked: (String) -> Unit
) {
    val shopTheme = ShopThemeState.current

    // With no masterList theme, no tab column is emitted at all.
    shopTheme.masterList?.let { listTheme ->
        LazyColumn(
            modifier = modifier,
            contentPadding = listPadding(listTheme.padding)
        ) {
            val tabs = state.tabs
            // The key is the tab's position, so two equal tab strings still get distinct keys, as
            // the lazy list needs.
            itemsIndexed(
                items = tabs,
                key = { index: Int, _: String -> index }
            ) { _: Int, tab: String ->
                ThemedText(
                    modifier = Modifier.fillMaxWidth().clickable { onTabClicked(tab) },
                    text = tab,
                    textTheme = shopTheme.masterList?.cellTheme?.cellTheme,
                )
            }
        }
    }
}


@Composable
private fun MenuItemList(
    modifier: Modifier = Modifier,
    viewModel: DiscoverViewModel,
    state: DiscoverUiState.Ready,
    onItemClicked: (DiscoverMenuItem) -> Unit
) {
    // Null means every section is collapsed; holding one item means at most one section is open at
    // a time.
    var selectedItem by remember { mutableStateOf<DiscoverMenuItem?>(null) }

    val shopTheme = ShopThemeState.current
    shopTheme.list?.let { listTheme ->
        LazyColumn(
            modifier = modifier.colorBackgroundModifier(listTheme.backgroundColor),
            contentPadding = listPadding(listTheme.padding)
        ) {
            // Sub-items are built by mapping each category through the view model's mapper and
            // taking the categories of the resulting Ready state, and this runs again whenever a
            // section recomposes.
            items(items = state.categories) { item ->
                ListSection(
                    theme = listTheme.cellTheme,
                    separatorTheme = listTheme.separator,
                    item = item,
                    items = (viewModel.itemMapper.map(item) as DiscoverUiState.Ready).categories,
                    selectedItem = selectedItem,
                    onItemClick = onItemClicked,
                    onClick = {
                        selectedItem = if (selectedItem == item) null else item
                    },
                )
            }
        }
    }
}

@Composable
internal fun ListSection(
    modifier: Modifier = Modifier,
    theme: ListCellTheme?,
    separatorTheme: ListSeparatorTheme?,
    item: DiscoverMenuItem,
    items: List<DiscoverMenuItem>,
    selectedItem: DiscoverMenuItem?,
    onItemClick: (DiscoverMenuItem) -> Unit,
    onClick: () -> Unit
) {
    Column(modifier = modifier) {
        // Both the whole row and the icon button call the same onClick, so either tap toggles the
        // same shared selection.
        ExpandableListCell(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)
                .cellBackgroundModifier(theme?.backgroundColor),
            theme = theme,
            item = item,
            selectedItem = selectedItem,
            onClick = onClick
        )
        // Visibility uses ==, so any category equal to the selected one expands, and collapsing
        // animates out rather than vanishing.
        AnimatedVisibility(visible = selectedItem == item) {
            AnimatedCellContent(theme, items, onItemClick)()
        }
        // A separator is drawn below the section only when a separator theme is given.
        if (separatorTheme != null) Separator(separatorTheme = separatorTheme)
    }
}

/**
 * A row showing a menu item's title and an icon telling whether it is expanded.
 */
@Composable
private fun ExpandableListCell(
    modifier: Modifier = Modifier,
    theme: ListCellTheme?,
    item: DiscoverMenuItem,
    selectedItem: DiscoverMenuItem?,
    onClick: () -> Unit
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        ThemedText(
            text = item.title,
            textTheme = theme?.cellTheme,
            singleLine = false
        )
        // The weighted spacer takes the leftover width, pushing the icon to the row's end.
        Spacer(Modifier.weight(1f))
        // Expanded is derived from equality with the selection, not stored per cell.
        ExpandIcon(theme?.listCellIconTheme, item == selectedItem, onClick)
    }
}

@Composable
private fun ExpandIcon(
    theme: ListCellIconTheme?,
    expanded: Boolean,
    onClick: () -> Unit
) {
    IconToggleButton(
        checked = expanded,
        onCheckedChange = remember(onClick) { { _: Boolean -> onClick() } },
    ) {
        // An up chevron shows while expanded and a down chevron while collapsed; a theme color
        // string is parsed, and Unspecified applies no tint when the theme has no color.
        if (expanded) {
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_up),
                contentDescription = null,
                tint = theme?.color?.let { Color(it.parseColorOrBlack()) } ?: Color.Unspecified
            )
        } else {
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_down),
                contentDescription = null,
                tint = theme?.color?.let { Color(it.parseColorOrBlack()) } ?: Color.Unspecified
            )
        }
    }
}
