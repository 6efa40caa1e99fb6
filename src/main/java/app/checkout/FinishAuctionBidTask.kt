/*
 * A callback that finishes the held AuctionBidActivity each time invoke runs.
 */
package app.checkout

import com.dorravex.android.ui.basket.AuctionBidActivity

class FinishAuctionBidTask(private val activity: AuctionBidActivity) : Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }
}
