/*
 * Holds one bid row's AuctionBidRowView, found once when the holder is created so every bind
 * reuses it.
 */
package app.account

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lazyoaf.android.R
import com.dorravex.android.ui.account.AuctionBidRowView

class AuctionBidViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {
    val rowView: AuctionBidRowView = view.findViewById(R.id.auctionBidRowView)

    companion object
}
