/*
 * Injects a CheckoutActivityV2Base as a CheckoutActivityV2 through its generated component, cast
 * to CheckoutActivityV2Injector, once its context becomes available. The owner's injected flag
 * limits this to once per instance.
 */
package app.checkout;

import android.content.Context;

import com.dorravex.android.ui.basket.CheckoutActivityV2;

import androidx.activity.contextaware.OnContextAvailableListener;

public class CheckoutActivityV2Injector2 implements OnContextAvailableListener {
    public final CheckoutActivityV2Base owner;

    public CheckoutActivityV2Injector2(CheckoutActivityV2Base checkoutActivityV2Base) {
        this.owner = checkoutActivityV2Base;
    }

    @Override
    public void onContextAvailable(Context context) {
        CheckoutActivityV2Base checkoutActivityV2Base = this.owner;
        if (!checkoutActivityV2Base.injected) {
            // The flag is raised before inject runs, so repeated calls skip the cast and the
            // injection.
            checkoutActivityV2Base.injected = true;
            ((CheckoutActivityV2Injector) checkoutActivityV2Base.generatedComponent()).injectCheckoutActivityV2((CheckoutActivityV2) checkoutActivityV2Base);
        }
    }
}
