/*
 * Injects the Google Pay checkout activity once its context becomes available. The activity
 * registers this listener in its constructor, and on the first callback the activity's generated
 * component is asked to inject it.
 */
package app.checkout;

import android.content.Context;

import app.checkout.GeneratedComponentGooglePayActivity;

import com.dorravex.android.ui.basket.GooglePayCheckoutActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public class ContextAvailableListener implements OnContextAvailableListener {

    public final GeneratedComponentGooglePayActivity activity;

    public ContextAvailableListener(GeneratedComponentGooglePayActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {

        // The injected flag turns repeated context callbacks into no-ops, so injection runs at
        // most once per activity instance.
        if(activity.injected) { return; }

        activity.injected = true;

        // Assumes the generatedComponent() result implements GooglePayCheckoutInjector.
        GooglePayCheckoutInjector injector = (GooglePayCheckoutInjector) activity.generatedComponent();

        injector.inject((GooglePayCheckoutActivity) activity);
    }
}
