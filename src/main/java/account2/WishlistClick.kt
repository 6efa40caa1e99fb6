package account2

import qo.Logger

/**
 * Click handler for the wishlist row; it only logs and calls the router's onRefresh.
 */
class WishlistClick(private val owner: AccountFragment2): () -> Unit {
    override fun invoke() {
        Logger.d("Clicked wishlist")
        owner.router.onRefresh()
    }
}
