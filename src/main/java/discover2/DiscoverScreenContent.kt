/*
 * Lays out the Compose shop from the view model's state. A header chosen by style comes first,
 * then a spinner, the master-list screen, or tabs over either a category list or an inline product
 * list. Taps leave through itemClicked and the view model's onTabSelected. The view model answers
 * with a new state, which recomposes this body. The theme extensions at the top rename theme
 * members for the other shop files, and the cell composables give the category cell styles and an
 * expanded section's sub-item list.
 */
package discover2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import app.config.StoreLinkGateway
import app.lazylist.ThemedImage
import app.lazylist.ThemedLabel
import app.lazylist.tabBar
import app.ui.util.BasketDialogListener
import app.ui.util.FontStyle
import app.ui.util.HeaderStyle
import com.dorravex.library.theme.LabelTheme
import com.dorravex.library.theme.ListCellIconTheme
import com.dorravex.library.theme.ListCellTheme
import com.dorravex.library.theme.ListTheme
import com.dorravex.library.theme.SearchBarTheme
import com.dorravex.library.theme.navbar.NavigationBarTheme
import com.dorravex.library.theme.shop.ShopTheme
import com.dorravex.presentation.discover.DiscoverViewModel
import com.lazyoaf.android.R
import discover3.DiscoverUiState
import theming.Separator
import theming.ThemedText
import theming.listPadding
import discover3.DiscoverMenuItem as MenuItem

/*
 * The Compose shop's screen body and its menu cells, named by DiscoverScreen, DiscoverMenuItem and
 * AnimatedCellContent; written from those callers and from DiscoverViewModel's states and events.
 */

// The theme members the shop's files read under these names.
internal val ShopTheme.navigationBar: NavigationBarTheme get() = navigationBarTheme
/**
 * Plain aliases: each getter returns the member unchanged, so nullability follows the underlying
 * theme member.
 */
internal val NavigationBarTheme.searchBar: SearchBarTheme get() = searchBarTheme
internal val ListTheme.cellTheme: ListCellTheme? get() = cell
internal val ListCellTheme.cellTheme: LabelTheme? get() = label
internal val ListCellTheme.listCellIconTheme: ListCellIconTheme? get() = icon

/**
 * The shop screen: the header the style asks for (the search bar, or the title with a back button),
 * then the state's menu. While loading, a progress indicator. A state with tabs (the category
 * menu's parents) shows them above its categories, or beside them as a side list when the shop
 * theme has a master list. Tapping a category hands it to itemClicked (the view model decides:
 * sub-categories or products); a tab switches the menu to that parent. A menu with no categories
 * shows the selected category's products in place.
 */
@Composable
internal fun DiscoverScreenContent(
    headerStyle: HeaderStyle,
    linker: StoreLinkGateway,
    router: BasketDialogListener,
    title: String?,
    uiState: DiscoverUiState,
    fontStyle: FontStyle,
    itemClicked: (MenuItem) -> Unit,
    fragmentManager: FragmentManager,
    discoverViewModel: DiscoverViewModel,
) {
    // Read once per composition; its masterList chooses between the two layouts below.
    val shopTheme = ShopThemeState.current
    Column(modifier = Modifier.fillMaxSize()) {
        // Every style not named here gets the title bar; only BackButtonLowercaseTitle adds the
        // back arrow.
        when (headerStyle) {
            HeaderStyle.SearchBar -> DiscoverSearchBar.TopBar(linker, router)
            HeaderStyle.NoActionBar -> Unit
            else -> TitleBar(title, back = headerStyle == HeaderStyle.BackButtonLowercaseTitle)
        }
        when (uiState) {
            is DiscoverUiState.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            is DiscoverUiState.Ready -> if (shopTheme.masterList != null) {
                // With a master list, tabs and categories are both left to DiscoverScreen, which
                // takes the remaining height through weight(1f).
                DiscoverScreen(
                    modifier = Modifier.weight(1f),
                    state = uiState,
                    viewModel = discoverViewModel,
                    onMenuItemClicked = itemClicked,
                    onTabClicked = discoverViewModel::onTabSelected,
                )
            } else {
                // The tab row shows only when the state has tabs; Tabs matches the selected one by
                // its text.
                if (uiState.tabs.isNotEmpty()) Tabs(shopTheme, uiState, discoverViewModel::onTabSelected)
                val selected = uiState.selectedTab
                // For example, a selected tab with no child categories shows that tab's products
                // here, while with no selected tab the list is shown even when empty.
                if (uiState.categories.isEmpty() && selected != null) {
                    // CategoryPlp gets the fragment manager and the selected tab's id and takes
                    // the remaining height.
                    CategoryPlp(Modifier.weight(1f), fragmentManager, selected.id)
                } else {
                    CategoryList(shopTheme, uiState.categories, itemClicked)
                }
            }
        }
    }
}

/**
 * A white top bar with the title lowercased; a null title is passed on as null.
 */
@Composable
private fun TitleBar(title: String?, back: Boolean) {
    val context = LocalContext.current
    TopAppBar(backgroundColor = colorResource(R.color.white)) {
        if (back) {
            // The safe cast means a context that is not itself a ComponentActivity, such as a
            // wrapper, leaves the button doing nothing.
            IconButton(onClick = { (context as? androidx.activity.ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() }) {
                Icon(painter = painterResource(R.drawable.ic_chevron_left), contentDescription = null)
            }
        }
        // Without the back arrow the title gets a 16dp start inset. ToolbarTitle returns a
        // composable, which the trailing () invokes.
        Box(Modifier.padding(start = if (back) 0.dp else 16.dp)) { ToolbarTitle(title?.lowercase())() }
    }
}

@Composable
private fun Tabs(shopTheme: ShopTheme, state: DiscoverUiState.Ready, onTabSelected: (String) -> Unit) {
    // The selected tab is the one whose text equals the state's title. A title not among the tabs
    // gives -1, which is clamped to the first tab.
    val selectedIndex = state.tabs.indexOf(state.title).coerceAtLeast(0)
    val theme = shopTheme.tabBar
    // A configured tab bar theme draws the themed bar, otherwise a plain scrollable Material row
    // is used; both report the tapped tab's text, not its index.
    if (theme != null) {
        tabBar(theme = theme, tabs = state.tabs, selectedIndex = selectedIndex, onTabSelect = onTabSelected)
    } else {
        ScrollableTabRow(selectedTabIndex = selectedIndex) {
            state.tabs.forEachIndexed { index, tab ->
                Tab(selected = index == selectedIndex, onClick = { onTabSelected(tab) }, text = { Text(tab) })
            }
        }
    }
}

@Composable
private fun ColumnScope.CategoryList(shopTheme: ShopTheme, categories: List<MenuItem>, itemClicked: (MenuItem) -> Unit) {
    // Cells live in a lazy column that takes the column's remaining height, with padding from the
    // list theme. When the theme defines a separator, one follows every cell, the last included.
    val listTheme = shopTheme.list
    LazyColumn(modifier = Modifier.weight(1f), contentPadding = listPadding(listTheme?.padding)) {
        items(categories) { category ->
            DiscoverMenuItem.Content(
                modifier = Modifier.fillMaxWidth(),
                discoverMenuItem = category,
                label = listTheme?.cell?.label,
                onClick = { itemClicked(category) },
            )
            if (listTheme?.separator != null) Separator(separatorTheme = listTheme.separator)
        }
    }
}

/**
 * The sub-items of an expanded section, each a themed text; isSelected picks the list's selected
 * cell theme. A tap goes to onItemClick when given, and always to onSelectedItemClicked.
 */
@Composable
internal fun SubMenuItemList(
    modifier: Modifier = Modifier,
    listTheme: ListTheme?,
    onItemClick: ((MenuItem) -> Unit)?,
    items: List<MenuItem>,
    onSelectedItemClicked: (MenuItem) -> Unit,
    isSelected: Boolean,
) {
    // A selected section uses the selected cell theme and falls back to the normal cell theme when
    // none is set; an unselected one always uses the normal theme.
    val cellTheme = if (isSelected) listTheme?.cell?.selected ?: listTheme?.cell else listTheme?.cell
    Column(modifier = modifier) {
        // All items are composed at once in a plain Column, not lazily, so this suits short
        // sub-menus.
        items.forEach { item ->
            ThemedText(
                modifier = Modifier.fillMaxWidth().clickable {
                    // On each tap onItemClick runs first, then onSelectedItemClicked.
                    onItemClick?.invoke(item)
                    onSelectedItemClicked(item)
                },
                text = item.title,
                textTheme = cellTheme?.label,
            )
            if (listTheme?.separator != null) Separator(separatorTheme = listTheme.separator)
        }
    }
}

/** The "pythagoras" (and default) category cell: the card with the image before the title. */
@Composable
internal fun PythagorasMenuItem(modifier: Modifier = Modifier, discoverMenuItem: MenuItem, theme: ListCellTheme?, onClick: () -> Unit) =
    DiscoverMenuItemCard(modifier = modifier, discoverMenuItem = discoverMenuItem, theme = theme, onClick = onClick)

/** The "hypatia" category cell: the image across the cell, the title under it. */
@Composable
internal fun HypatiaMenuItem(modifier: Modifier = Modifier, discoverMenuItem: MenuItem, theme: ListCellTheme?, onClick: () -> Unit) {
    // Without an image only the title shows; an image fills the width and keeps its aspect ratio.
    Column(modifier = modifier.clickable(onClick = onClick)) {
        discoverMenuItem.image?.let { url ->
            ThemedImage(modifier = Modifier.fillMaxWidth(), url = url, contentScale = ContentScale.FillWidth)
        }
        ThemedLabel(text = discoverMenuItem.title, theme = theme?.label)
    }
}

/** The "laplace" category cell: the title and a chevron on one row. */
@Composable
internal fun BaseModuleView(modifier: Modifier = Modifier, discoverMenuItem: MenuItem, theme: ListCellTheme?, onClick: () -> Unit) {
    Row(modifier = modifier.clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        // The label takes the leftover width, so the chevron always sits at the end of the row.
        ThemedLabel(modifier = Modifier.weight(1f), text = discoverMenuItem.title, theme = theme?.label)
        // The chevron is decorative, so it has no content description.
        Icon(painter = painterResource(R.drawable.ic_chevron_right), contentDescription = null)
    }
}
