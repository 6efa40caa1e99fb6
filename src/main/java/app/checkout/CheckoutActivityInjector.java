/*
 * Injects a CheckoutActivityBase as a CheckoutActivity through its generated component, cast to
 * CheckoutActivityInjectorInterface, when the activity's context becomes available. The owner's
 * injected flag limits this to once per instance.
 */
package app.checkout;

import android.content.Context;

import com.dorravex.android.ui.basket.CheckoutActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class CheckoutActivityInjector implements OnContextAvailableListener {
    public final CheckoutActivityBase owner;

    public CheckoutActivityInjector(CheckoutActivityBase checkoutActivityBase) {
        this.owner = checkoutActivityBase;
    }

    @Override
    public void onContextAvailable(Context context) {
        CheckoutActivityBase checkoutActivityBase = this.owner;
        if (!checkoutActivityBase.injected) {
            // Setting the flag first means any later call of this listener skips injection.
            checkoutActivityBase.injected = true;
            ((CheckoutActivityInjectorInterface) checkoutActivityBase.generatedComponent()).injectCheckoutActivity((CheckoutActivity) checkoutActivityBase);
        }
    }
}
