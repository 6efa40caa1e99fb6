/*
 * Rows that carry no data are singleton objects, so they compare by identity and can serve
 * directly as when branches or map keys. Website, ExternalLink and ContactLinks carry what their
 * tap needs.
 */
package app.account.model

import com.dorravex.library.storeInfo.LinkConfig

/**
 * One row of the account menu. AccountScreenViewModel builds the rows from the store config and
 * turns a tapped row into an AccountNavigation; AccountMenuSection draws them.
 */
sealed class AccountMenuItem {
    /**
     * The data-free rows; one shared instance of each exists.
     */
    object Loyalty : AccountMenuItem()
    object PersonalDetails : AccountMenuItem()
    object BusinessDetails : AccountMenuItem()
    object Wallet : AccountMenuItem()
    object Addresses : AccountMenuItem()
    object Orders : AccountMenuItem()
    object Returns : AccountMenuItem()
    object CreditBalance : AccountMenuItem()
    object YourBids : AccountMenuItem()
    object MyProducts : AccountMenuItem()
    object Help : AccountMenuItem()
    object Support : AccountMenuItem()
    object Favourites : AccountMenuItem()
    object Rewards : AccountMenuItem()
    object Notifications : AccountMenuItem()
    object Language : AccountMenuItem()
    object Currency : AccountMenuItem()
    object Location : AccountMenuItem()

    /** The store's website; url is the configured website address. */
    data class Website(val url: String) : AccountMenuItem()

    /** A row that opens a link outside the app under the given label. */
    data class ExternalLink(val label: String) : AccountMenuItem()

    /**
     * The store's contact channels and their links, one row each; a tapped row is sent on as a
     * copy holding only that channel.
     */
    data class ContactLinks(val methodLinks: Map<Method, LinkConfig>) : AccountMenuItem() {
        /**
         * The keys of methodLinks; since it is a Map, each channel appears at most once, in the
         * map's own iteration order.
         */
        enum class Method { Phone, WhatsApp, WeChat, Email }
    }
}
