package account2

import timber.log.Timber
/**
 * Click handler for the wishlist row; it only logs and calls the router's openBookmarks.
 */
class WishlistClick(private val owner: AccountFragment2): () -> Unit {
    override fun invoke() {
        Timber.d("Clicked wishlist")
        owner.router.openBookmarks()
    }
}
