/*
 * AccountFragment.navigate consumes these values, with one branch for links and one for each
 * screen destination.
 */
package app.account.model

import com.dorravex.library.storeInfo.LinkConfig

/**
 * Where a tap on the account menu leads: one of the app's screens, or a configured link.
 */
sealed class AccountNavigation {

    /**
     * Wraps a destination so that screens and links stay the two cases of the outer when.
     */
    data class Screen(val destination: Destination) : AccountNavigation() {
        /**
         * Adding a destination means adding a branch in AccountFragment.navigate, whose when over
         * Destination has no else.
         */
        sealed class Destination {
            object PersonalDetails : Destination()
            object Wallet : Destination()
            object Addresses : Destination()
            object Orders : Destination()
            object MyProducts : Destination()
            object Help : Destination()
            object Loyalty : Destination()
            object Favourites : Destination()
            object Rewards : Destination()
            object Settings : Destination()

            /** A web page opened in the app, sent with the given user agent. */
            data class WebPage(val url: String, val userAgent: String) : Destination()
        }
    }

    /** A configured link (null when the config has none). */
    data class Link(val link: LinkConfig?) : AccountNavigation()
}
