/*
 * Declares a callback that receives the auction bids fragment when invoked.
 */
package app.account;

public interface StateListener {
    void onStateChanged(AuctionBidsFragment auctionBidsFragment);
}
