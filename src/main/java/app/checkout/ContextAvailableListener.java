package app.checkout;

import android.content.Context;

import app.checkout.GeneratedComponentGooglePayActivity;

import com.dorravex.android.ui.basket.GooglePayCheckoutActivity;

public class ContextAvailableListener implements f.b_2 {

    public final GeneratedComponentGooglePayActivity activity;

    public ContextAvailableListener(GeneratedComponentGooglePayActivity activity) {

        this.activity = activity;
    }

    @Override
    public void a(Context context) {

        // Guards against injecting twice if the context becomes available again.
        if(activity.injected) { return; }

        activity.injected = true;

        // Assumes the component returned by c() implements GooglePayCheckoutInjector.
        GooglePayCheckoutInjector injector = (GooglePayCheckoutInjector) activity.c();

        injector.inject((GooglePayCheckoutActivity) activity);
    }
}
