/*
 * Injects a BasketActivity once its context is available, using the component from
 * CheckoutActivityComponentBase cast to BasketInjector.
 */
package app.checkout;

import android.content.Context;

import com.dorravex.android.ui.basket.BasketActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class BasketInjectListener implements OnContextAvailableListener {

    public final CheckoutActivityComponentBase activity;

    public BasketInjectListener(CheckoutActivityComponentBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        CheckoutActivityComponentBase activity = this.activity;
        // The flag is set before injecting so repeated callbacks inject only once. The cast
        // requires the activity to be a BasketActivity.
        if (!activity.injected) {
            activity.injected = true;
            ((BasketInjector) activity.generatedComponent()).inject((BasketActivity) activity);
        }
    }
}
