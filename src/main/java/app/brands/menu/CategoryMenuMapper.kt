package app.brands.menu

import app.config.StoreConfig
import bookmarks.BrandBookmark
import com.dorravex.model.config.CategoryMenuItem
import discover3.DiscoverMenuItem
import discover3.DiscoverUiState

/**
 * Maps the configured category menu to brand and menu states.
 */
internal class CategoryMenuMapper(
    private val vennConfig: StoreConfig,
) {

    /**
     * Throws on a blank title. A leading digit buckets under '#', so "7 Days" gives '#' and
     * "adidas" gives 'A'.
     */
    fun initialLetter(item: CategoryMenuItem): Char {
        val c = item.title.trim().first()
        return if (c.toString().toIntOrNull() != null) '#' else c.uppercaseChar()
    }

    fun buildBrandsState(selectedMenu: CategoryMenuItem?): DiscoverUiState {
        val categoryMenu = vennConfig.infoConfig.categoryMenu
        val subItems = categoryMenu.subItems
        // A null selection falls back to the first item, which throws if the menu has no items.
        val selected = selectedMenu ?: categoryMenu.items.first()
        // Matched by title, so among duplicate titles the first one wins.
        val matchedItem = categoryMenu.items
            .firstOrNull { it.title == selected.title }

        val menuItems = matchedItem
            ?.let { parent ->
                subItems.filter { it.parentId == parent.itemId }
                    .toCategoryItems(vennConfig)
            }
            ?: emptyList()
        val allNames = categoryMenu.items.map { it.title }
        // With no selection this falls back to the last item, while the label uses the first.
        val firstMenuItem = (selectedMenu ?: categoryMenu.items.lastOrNull())
            ?.let { it.toCategoryItem(vennConfig) }
        return DiscoverUiState.Ready(
            label = selected.title,
            menuNames = allNames,
            menuItem = firstMenuItem,
            subMenuItems = menuItems,
        )
    }

    fun buildChildState(menuItem: DiscoverMenuItem): DiscoverUiState {
        val categoryMenu = vennConfig.infoConfig.categoryMenu
        // Searches flatItems, so children are found at any depth, not only under top-level items.
        val sublist = categoryMenu.flatItems
            .filter { it.parentId == menuItem.menuItemId }
        val menuItems = sublist.toCategoryItems(vennConfig)
        return DiscoverUiState.Ready(
            label = menuItem.menuTitle,
            menuNames = emptyList(),
            menuItem = menuItem,
            subMenuItems = menuItems,
        )
    }

    fun toBrandStates(
        menuItems: List<CategoryMenuItem>,
        favourites: List<BrandBookmark>,
    ): List<BrandState> {
        return menuItems.map { item: CategoryMenuItem ->
            BrandState(
                id = item.itemId,
                name = item.title,
                image = vennConfig.infoConfig.brandImages[item.itemId]
                    ?: item.image,
                parentId = item.parentId,
                isFavourite = favourites.any {
                    // Both id and parentId must match, so the same id under another parent is not
                    // a favourite.
                    it.id == item.itemId && it.parentId == item.parentId
                },
            )
        }
    }

    private fun List<CategoryMenuItem>.toCategoryItems(
        vennConfig: StoreConfig,
    ): List<DiscoverMenuItem> {
        return map { it.toCategoryItem(vennConfig) }
    }

    private fun CategoryMenuItem.toCategoryItem(
        vennConfig: StoreConfig,
    ): DiscoverMenuItem {
        return DiscoverMenuItem(
            menuItemId = itemId,
            menuTitle = title,
            menuHandle = handle,
            imageUrl = image.takeIf { it.isNotBlank() }
                ?: vennConfig.infoConfig.categoryImages[itemId],
        )
    }

}
