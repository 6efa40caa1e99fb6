/*
 * Component contract that fills an AuctionBidActivity's injected members.
 */
package app.checkout;

import com.dorravex.android.ui.basket.AuctionBidActivity;

public interface AuctionBidInjector {

    void inject(AuctionBidActivity activity);
}
