/*
 * Once the owner's context becomes available, it injects the owner as a
 * CreditCheckoutReviewActivity through the owner's generated component, cast to
 * CreditCheckoutInjector. The injected flag on the owner means later calls do nothing.
 */
package app.checkout;

import android.content.Context;

import com.dorravex.android.ui.basket.CreditCheckoutReviewActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class CreditCheckoutReviewActivityInjector implements OnContextAvailableListener {
    public final CreditCheckoutReviewActivityBase owner;

    public CreditCheckoutReviewActivityInjector(CreditCheckoutReviewActivityBase creditCheckoutReviewActivityBase) {
        this.owner = creditCheckoutReviewActivityBase;
    }

    @Override
    public void onContextAvailable(Context context) {
        CreditCheckoutReviewActivityBase creditCheckoutReviewActivityBase = this.owner;
        if (!creditCheckoutReviewActivityBase.injected) {
            // Marking the owner first means a repeated call returns before reaching
            // generatedComponent.
            creditCheckoutReviewActivityBase.injected = true;
            ((CreditCheckoutInjector) creditCheckoutReviewActivityBase.generatedComponent()).inject((CreditCheckoutReviewActivity) creditCheckoutReviewActivityBase);
        }
    }
}
