/*
 * Handles the outcome of placing an auction bid as an RxJava Consumer, choosing its action from
 * the type fixed at construction. The success types open a message dialog whose follow-up action
 * is built from the activity. The error types log the Throwable with Timber and call
 * resetLoadingButtons. This pairs with BidButtonClickListener, which puts a button into loading
 * before calling placeBid.
 */
package app.checkout;

import com.lazyoaf.android.R;
import com.dorravex.android.ui.basket.AuctionBidActivity;

import app.ui.util.DialogsKt;
import timber.log.Timber;
import io.reactivex.functions.Consumer;

public final class AuctionBidResultCallback implements Consumer {
    // 0 and 2 handle a successful bid, 1 and anything else handle an error
    public final int type;
    public final AuctionBidActivity activity;

    @Override
    public final void accept(Object result) {
        switch (type) {
            // The result value is ignored here. Types 0 and 2 differ only in the action object
            // handed to the dialog.
            case 0:
                {
                    AuctionBidActivity activity = this.activity;
                    DialogsKt.showMessageDialog(
                            activity,
                            R.string.success,
                            R.string.auction_bid_success,
                            new FinishAuctionBidLambda(activity));
                    return;
                }
            case 1:
                {
                    AuctionBidActivity activity = this.activity;
                    // The error types assume this consumer receives a Throwable, as an RxJava
                    // error callback does. Any other object makes the cast throw
                    // ClassCastException.
                    Throwable e = (Throwable) result;
                    Timber.e(e);
                    activity.resetLoadingButtons();
                    return;
                }
            case 2:
                {
                    AuctionBidActivity activity = this.activity;
                    DialogsKt.showMessageDialog(
                            activity,
                            R.string.success,
                            R.string.auction_bid_success,
                            new FinishAuctionBidTask(activity));
                    return;
                }
            default:
                {
                    AuctionBidActivity activity = this.activity;
                    Throwable e = (Throwable) result;
                    Timber.e(e);
                    activity.resetLoadingButtons();
                    return;
                }
        }
    }

    public AuctionBidResultCallback(AuctionBidActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
