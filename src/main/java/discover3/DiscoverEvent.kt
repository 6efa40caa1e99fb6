/*
 * Discover events: open a subcategory menu item, open a product list by id, or nothing.
 */
package discover3

sealed class DiscoverEvent {

    data class ToSubCategory(val category: DiscoverMenuItem) : DiscoverEvent()

    data class ToPLP(val categoryId: String) : DiscoverEvent()

    object Empty : DiscoverEvent()
}
