/*
 * Dialog button handler for the Google Pay checkout screen. It dismisses the dialog and then
 * finishes the activity.
 */
package app.checkout;

import android.app.Activity;
import android.content.DialogInterface;

import com.dorravex.android.ui.basket.GooglePayCheckoutActivity;

public final class GooglePayDismissListener implements DialogInterface.OnClickListener {
    // Selects which of the dialog actions this listener performs
    public final int type;
    public final GooglePayCheckoutActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            // Both types behave the same. GooglePayResultCallback uses type 1 for the success
            // dialog's OK button, so pressing it leaves the checkout screen.
            case 0:
                {
                    Activity activity = this.activity;
                    dialog.dismiss();
                    activity.finish();
                    return;
                }
            default:
                {
                    Activity activity = this.activity;
                    dialog.dismiss();
                    activity.finish();
                    return;
                }
        }
    }

    public GooglePayDismissListener(GooglePayCheckoutActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
