/*
 * Click handler for the auction bid buttons. It puts the pressed button into loading and asks
 * AuctionBidActivity to place a bid for the product fixed at construction, with the payment type
 * chosen by the listener's type.
 */
package app.checkout;

import android.view.View;

import com.lazyoaf.android.R;
import com.dorravex.android.ui.basket.AuctionBidActivity;
import com.dorravex.library.product.Product;
import com.dorravex.model.IntendedPaymentType;
import com.dorravex.ui.views.VennButton;

public final class BidButtonClickListener implements View.OnClickListener {
    // 0 bids with credit, anything else bids through checkout
    public final int type;
    public final AuctionBidActivity activity;
    public final Product product;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                {
                    // Type 0 drives bidWithCreditButton and pays with credit. Loading is set
                    // before placeBid, so the button shows it as soon as it is tapped.
                    AuctionBidActivity activity = this.activity;
                    Product product = this.product;
                    ((VennButton) activity.findViewById(R.id.bidWithCreditButton)).setLoading(true);
                    activity.placeBid(IntendedPaymentType.payWithCredit, product);
                    return;
                }
            default:
                {
                    // Every other type, for example 1, drives placeBidButton and pays through
                    // checkout.
                    AuctionBidActivity activity = this.activity;
                    Product product = this.product;
                    ((VennButton) activity.findViewById(R.id.placeBidButton)).setLoading(true);
                    activity.placeBid(IntendedPaymentType.payWithCheckout, product);
                    return;
                }
        }
    }

    public BidButtonClickListener(AuctionBidActivity activity, Product product, int type) {
        this.type = type;
        this.activity = activity;
        this.product = product;
    }
}
