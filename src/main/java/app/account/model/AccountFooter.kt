/*
 * Plain data held in AccountScreenState and handed to the footer when it is drawn.
 */
package app.account.model

import com.dorravex.library.storeInfo.LinkConfig

/**
 * The foot of the account screen: the store's social media icons with their links, the app
 * version and the copyright line.
 */
data class AccountFooter(
    val links: List<SocialLink>,
    val appId: String,
    val copyright: String,
) {
    /**
     * Pairs one icon image URL with the link that a tap on it opens.
     */
    data class SocialLink(
        val socialImageUrl: String,
        val link: LinkConfig,
    )
}
