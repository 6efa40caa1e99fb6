/*
 * Declares the injection entry point for the credit checkout review screen.
 */
package app.checkout;

import com.dorravex.android.ui.basket.CreditCheckoutReviewActivity;

public interface CreditCheckoutInjector {

    void inject(CreditCheckoutReviewActivity activity);
}
