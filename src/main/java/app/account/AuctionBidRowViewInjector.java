/*
 * Declares the call a generated component implements to inject an AuctionBidRowView.
 */
package app.account;

import com.dorravex.android.ui.account.AuctionBidRowView;

public interface AuctionBidRowViewInjector {
    void injectAuctionBidRowView(AuctionBidRowView auctionBidRowView);
}
