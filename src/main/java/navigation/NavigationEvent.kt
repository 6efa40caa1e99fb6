/*
 * Two event kinds, each with @JvmField properties that Java reads as plain fields. The hierarchies
 * are sealed, so a when over NavigationEvent and then over Destination needs no else branch.
 */
package navigation

import com.dorravex.library.storeInfo.LinkConfig

/**
 * What a tap in the account menu asks for (ObserverDispatcher kind 0): a configured link, or one
 * of the menu's fixed destinations.
 */
sealed class NavigationEvent {

    data class LinkClicked(@JvmField val link: LinkConfig) : NavigationEvent()

    data class MenuItemClicked(@JvmField val item: Destination) : NavigationEvent() {

        sealed class Destination {
            object Profile : Destination()
            object Orders : Destination()
            object Addresses : Destination()
            object Wishlist : Destination()
            /**
             * The only destination that carries data, so it is a data class compared by title and
             * url; the others are singleton objects.
             */
            data class WebPage(@JvmField val title: String, @JvmField val url: String) : Destination()
            object Notifications : Destination()
            object AccountDetails : Destination()
            object ContactUs : Destination()
            object Settings : Destination()
            object StoreLocator : Destination()
            object Shop : Destination()
            object SignIn : Destination()
        }
    }
}
