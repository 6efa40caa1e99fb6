/*
 * Inflates a row layout for one auction bid, attaches a click handler to the clickable container
 * and constrains the image inside it to the store's configured image ratio. It also holds the bid
 * being shown and a set of subscriptions that is emptied when the view leaves the window. The init
 * block reads the injected vennConfig, so it must already be set when init runs, after the base
 * constructor has finished.
 */
package com.dorravex.android.ui.account

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lazyoaf.android.R
import app.account.AuctionBidRowViewBase
import app.homepage.AppNavigator
import app.homepage.ClickHandler
import app.config.PriceFormatter
import app.config.StoreConfig
import app.venn.VennApiClient
import app.checkout.setAspectRatio
import javax.inject.Inject
import io.reactivex.disposables.CompositeDisposable

class AuctionBidRowView(
    context: Context,
    attrs: AttributeSet?,
) : AuctionBidRowViewBase(context, attrs, DEFAULT_STYLE, 0) {
    /**
     * Nothing in this class reads this value; it stays null until a caller assigns it.
     */
    var auctionBid: AuctionBidWithProduct? = null

    @Inject lateinit var router: AppNavigator

    @Inject lateinit var vennEndpoint: VennApiClient

    @Inject lateinit var vennConfig: StoreConfig

    @Inject lateinit var localFormat: PriceFormatter

    /**
     * clear() rather than dispose() is used on detach, so this container can still take new
     * subscriptions if the view is attached again.
     */
    @JvmField val disposables: CompositeDisposable = CompositeDisposable()

    init {
        inflate(getContext(), R.layout.view_auction_bid_row, this)
        // The handler gets this row view itself, not the container that was clicked.
        findViewById<ConstraintLayout>(R.id.clickableLayout).setOnClickListener(ClickHandler(this))

        vennConfig.infoConfig.imageRatio.let {
            // The ratio applies to the imageView's constraints within clickableLayout.
            findViewById<ConstraintLayout>(R.id.clickableLayout).setAspectRatio(findViewById<ImageView>(R.id.imageView).id, it)
        }
    }

    override fun onDetachedFromWindow() {
        // Subscriptions are dropped before the base detach logic runs.
        disposables.clear()
        super.onDetachedFromWindow()
    }

    companion object {
        const val DEFAULT_STYLE: Int = 0
    }
}
