/*
 * One dialog-button listener type with three behaviours chosen by the constructor used: it
 * dismisses the dialog and then either finishes a CreditCheckoutReviewActivity, finishes a
 * GooglePayActivity, or runs a Kotlin Function0.
 */
package app.checkout;

import android.app.Activity;
import android.content.DialogInterface;

import com.dorravex.android.ui.basket.CreditCheckoutReviewActivity;
import com.dorravex.android.ui.basket.GooglePayActivity;

import kotlin.jvm.functions.Function0;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    /**
     * Only the constructors set this, to 0, 1 or 2, each matching the type stored in target, so
     * the casts in onClick match.
     */
    public final int id;

    public final Object target;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.id) {
            case 0: {
                Activity activity = (CreditCheckoutReviewActivity) this.target;
                dialogInterface.dismiss();
                activity.finish();
                return;
            }
            case 1: {
                Activity activity = (GooglePayActivity) this.target;
                dialogInterface.dismiss();
                activity.finish();
                return;
            }
            default: {
                Function0 action = (Function0) this.target;
                dialogInterface.dismiss();
                // The dialog is always dismissed before the action runs, and the action takes no
                // arguments.
                action.invoke();
                return;
            }
        }
    }

    public DialogDismissListener(CreditCheckoutReviewActivity activity) {
        this.id = 0;
        this.target = activity;
    }

    public DialogDismissListener(GooglePayActivity activity) {
        this.id = 1;
        this.target = activity;
    }

    public DialogDismissListener(Function0 action) {
        this.id = 2;
        this.target = action;
    }
}
