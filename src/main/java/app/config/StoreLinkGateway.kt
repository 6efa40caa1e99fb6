/*
 * Opens a configured link, with an empty basket unless a state is given, and checks link access by
 * config id.
 */
package app.config

import com.dorravex.library.storeInfo.LinkConfig

interface StoreLinkGateway {
    fun openLink(linkConfig: LinkConfig, basketState: BasketState = BasketState.EmptyBasket)
    suspend fun hasLinkAccess(configId: Int?): Boolean
}
