/*
 * Turns the store config's three-level category menu (parents, children, subChildren) into
 * discover screen states and brand rows. buildBrandsState shows one parent's children, with every
 * parent title as a tab. buildChildState and map show the direct children of any item.
 * toBrandStates marks favourites. Both state builders read the menu from vennConfig on each call
 * and share one item conversion that fills in config images.
 */
package app.brands.menu

import app.config.StoreConfig
import app.catalog.Brand
import com.dorravex.model.config.CategoryMenuItem
import discover3.DiscoverMenuItem
import discover3.DiscoverUiState

/**
 * Maps the configured category menu to brand and menu states.
 */
class CategoryMenuMapper(
    val vennConfig: StoreConfig,
) {

    fun initialLetter(item: CategoryMenuItem): Char {
        val c = item.title.trim().first()
        // Uses the first character after trimming: a digit gives '#', anything else is uppercased,
        // so '2nd Row' gives '#' and ' oak' gives 'O'. The title needs a non-blank character, or
        // first() throws.
        return if (c.toString().toIntOrNull() != null) '#' else c.uppercaseChar()
    }

    fun buildBrandsState(selectedMenu: CategoryMenuItem?): DiscoverUiState {
        val categoryMenu = vennConfig.infoConfig.categoryMenu
        val subItems = categoryMenu.children
        // With no selection the first parent is used, and first() throws if there are no parents.
        val selected = selectedMenu ?: categoryMenu.parents.first()
        // Matched by title rather than id, so any selected item picks the parent that has the same
        // title.
        val matchedItem = categoryMenu.parents
            .firstOrNull { it.title == selected.title }

        // Empty when no parent has the selected title.
        val menuItems = matchedItem
            ?.let { parent ->
                subItems.filter { it.parentId == parent.id }
                    .toCategoryItems(vennConfig)
            }
            ?: emptyList()
        val allNames = categoryMenu.parents.map { it.title }
        // With no selection this falls back to the first item, as the label does.
        val firstMenuItem = (selectedMenu ?: categoryMenu.parents.firstOrNull())
            ?.let { it.toCategoryItem(vennConfig) }
        return DiscoverUiState.Ready(
            title = selected.title,
            tabs = allNames,
            selectedTab = firstMenuItem,
            categories = menuItems,
        )
    }

    fun buildChildState(menuItem: DiscoverMenuItem): DiscoverUiState {
        val categoryMenu = vennConfig.infoConfig.categoryMenu
        // Searches all three levels, so children are found at any depth, not only under top-level
        // items.
        val sublist = (categoryMenu.parents + categoryMenu.children + categoryMenu.subChildren)
            .filter { it.parentId == menuItem.id }
        val menuItems = sublist.toCategoryItems(vennConfig)
        // Tabs stay empty, and the item itself becomes the selected tab.
        return DiscoverUiState.Ready(
            title = menuItem.title,
            tabs = emptyList(),
            selectedTab = menuItem,
            categories = menuItems,
        )
    }

    /** A menu item's state: its sub-categories (the Compose shop's expandable sections). */
    fun map(menuItem: DiscoverMenuItem): DiscoverUiState = buildChildState(menuItem)

    fun toBrandStates(
        menuItems: List<CategoryMenuItem>,
        favourites: List<Brand>,
    ): List<BrandState> {
        // A config brandImages entry for the id wins over the item's own image.
        return menuItems.map { item: CategoryMenuItem ->
            BrandState(
                id = item.id,
                name = item.title,
                image = vennConfig.infoConfig.brandImages[item.id]
                    ?: item.image,
                parentId = item.parentId,
                isFavourite = favourites.any {
                    // Both id and parentId must match, so the same id under another parent is not
                    // a favourite.
                    it.id == item.id && it.parentId == item.parentId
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
        // A blank item image falls back to categoryImages by id, which may give null.
        return DiscoverMenuItem(
            id = id,
            title = title,
            handle = handle,
            image = image.takeIf { it.isNotBlank() }
                ?: vennConfig.infoConfig.categoryImages[id],
        )
    }

}
