/*
 * Navigation targets that the click handlers emit: either a product by id, or a named web URL.
 */
package ui

sealed class NavigationEvent {
    data class ToProduct(val productId: String) : NavigationEvent()
    data class ToWebUrl(val productName: String, val webUrl: String) : NavigationEvent()
}
