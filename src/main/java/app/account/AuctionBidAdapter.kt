/*
 * Shows the customer's auction bids as list rows, each filled from the matching entry of bids when
 * it is bound. Binding sets the product title, first image, bid amount, a readable status and the
 * bid time in the device's time zone. For products that are public auctions, binding also requests
 * the product's highest bid. That result goes to CaptureCallback along with the bid and the row,
 * and the subscription is added to disposables.
 */
package app.account

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.CaptureCallback
import app.checkout.inflateView
import app.checkout.isPublicAuction
import app.rx.ResponseMapper
import app.startscreen.applySchedulers
import app.ui.util.loadImage
import com.lazyoaf.android.R
import com.dorravex.android.ui.account.AuctionBidWithProduct
import io.reactivex.rxkotlin.addTo
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class AuctionBidAdapter : RecyclerView.Adapter<AuctionBidViewHolder>() {
    /**
     * getItemCount and onBindViewHolder read this list directly, so assigning a new list does not
     * redraw rows by itself.
     */
    var bids = listOf<AuctionBidWithProduct>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuctionBidViewHolder {
        val view = parent.inflateView(R.layout.view_holder_auction_bid)

        return AuctionBidViewHolder(view)
    }

    override fun onBindViewHolder(holder: AuctionBidViewHolder, position: Int) {
        val bid = bids[position]
        // Only the final row hides its divider; with 3 bids, position 2 is the only one where
        // isLast is true.
        val isLast = position == bids.size - 1

        with(holder.rowView) {
            auctionBid = bid
            findViewById<TextView>(R.id.titleTextView).text = bid.product?.name.orEmpty()
            bid.product?.images?.firstOrNull()?.let {
                loadImage(findViewById<ImageView>(R.id.imageView), it.url, vennConfig.infoConfig.imageOptions)
            }
            findViewById<TextView>(R.id.priceTextView).text =
                localFormat.formatPrice(bid.auctionBid.bidAmount.toBigDecimal())
            // Any status other than the three known ones leaves the label blank instead of
            // failing.
            findViewById<TextView>(R.id.bidStatusTextView).text = when (bid.auctionBid.status) {
                "open" -> "Open"
                "invoice_sent" -> "Invoice Sent"
                "completed" -> "Completed"
                else -> ""
            }
            val outBidTextViewPlaceHolder: TextView = findViewById(R.id.outBidTextView)
            // This is reset to hidden on every bind so a recycled row does not keep the state from
            // the bid it showed before.
            outBidTextViewPlaceHolder.visibility = View.GONE

            // Public auctions also load the current auction for this row
            val product = bid.product
            // Comparing with true skips the request both when the product is null and when it is
            // not a public auction.
            if (product?.isPublicAuction == true) {
                vennEndpoint.service.getHighestAuctionBid(bid.auctionBid.productId)
                    .applySchedulers()
                    .subscribe(CaptureCallback(bid, this), ResponseMapper.ERROR_CONSUMER)
                    .addTo(disposables)
            }

            val formatter = DateTimeFormatter.ofPattern("MMM dd, YYYY - hh:mm a").withZone(ZoneId.systemDefault())

            // createdAt must be a zoned ISO date-time string; anything else makes parse throw
            // while the row is being bound.
            val date = ZonedDateTime.parse(bid.auctionBid.createdAt)
            findViewById<TextView>(R.id.bidTimeTextView).text = formatter.format(date)
            val dividerView: View = findViewById(R.id.dividerView)
            dividerView.visibility = if (isLast) View.GONE else View.VISIBLE
        }
    }

    override fun getItemCount(): Int = bids.size
}
