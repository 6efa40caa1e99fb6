/*
 * Click listener for CheckoutActivityV2 buttons, with the action picked by an integer id given at
 * construction: 0 closes the activity, 1 pays by card, and anything else pays with credit.
 */
package app.checkout;

import android.app.Activity;
import android.view.View;

import com.dorravex.android.ui.basket.CheckoutActivityV2;

public final class CheckoutClickListener2 implements View.OnClickListener {

    public final int id;

    public final CheckoutActivityV2 activity;

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0: {
                Activity current = this.activity;
                current.finish();
                return;
            }
            case 1:
                this.activity.payWithMethod(CheckoutActivityV2.PaymentMethod.PayWithCard);
                return;
            // Any id other than 0 and 1 picks credit, so 2 and every higher or negative value act
            // the same.
            default:
                this.activity.payWithMethod(CheckoutActivityV2.PaymentMethod.PayWithCredit);
                return;
        }
    }

    public CheckoutClickListener2(CheckoutActivityV2 checkoutActivityV2, int i) {
        this.id = i;
        this.activity = checkoutActivityV2;
    }
}
