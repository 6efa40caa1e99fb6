package account2

/**
 * Click handler for the sign-out row; it only calls the router's openAuctionBids.
 */
class SignOutClick(private val owner: AccountFragment2): () -> Unit {
    override fun invoke() {
        owner.router.openAuctionBids()
    }
}
