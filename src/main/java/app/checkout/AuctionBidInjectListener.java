/*
 * Injects an AuctionBidActivity's dependencies once its context is available, by casting the
 * activity's shared generated component to AuctionBidInjector.
 */
package app.checkout;

import android.content.Context;

import com.dorravex.android.ui.basket.AuctionBidActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class AuctionBidInjectListener implements OnContextAvailableListener {

    public final BaseInjectActivity activity;

    public AuctionBidInjectListener(BaseInjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        BaseInjectActivity activity = this.activity;
        // The injected flag is set before injecting, so a repeated callback injects only once.
        // Both casts need the activity to be an AuctionBidActivity.
        if (!activity.injected) {
            activity.injected = true;
            ((AuctionBidInjector) activity.generatedComponent()).inject((AuctionBidActivity) activity);
        }
    }
}
