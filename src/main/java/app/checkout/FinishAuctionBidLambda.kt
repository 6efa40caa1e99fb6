/*
 * A no-argument callback that finishes the given AuctionBidActivity when invoked.
 */
package app.checkout

import com.dorravex.android.ui.basket.AuctionBidActivity

class FinishAuctionBidLambda(private val activity: AuctionBidActivity) : Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }
}
