/*
 * Reacts to the results of account-details requests by updating the fragment, with kind choosing
 * the reaction. Kind 0 shows the reset-password result dialog. Kind 1 turns off the save button's
 * loading state and shows a short success toast. Any other kind logs the Throwable through Timber,
 * turns off loading and shows a generic error dialog. Kinds 1 and 2 are the success and error
 * callbacks that AccountClickHandler passes to the customer update subscription.
 */
package app.account.details;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.ui.util.DialogsKt;

import com.lazyoaf.android.R;
import com.dorravex.ui.views.VennButton;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;
import io.reactivex.functions.Consumer;

public final class AccountResultCallback implements Consumer {
    /**
     * Kinds 0 and 1 expect a Unit and any other kind expects a Throwable; an object of the wrong
     * type fails the cast.
     */
    public final int kind;
    public final AccountDetailsFragment fragment;

    public AccountResultCallback(AccountDetailsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        View view = null;
        switch (i) {
            case 0: {
                Fragment this$0 = fragment;
                Unit it = (Unit) obj;
                AccountDetailsFragment.Companion companion = AccountDetailsFragment.Companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                DialogsKt.showMessageDialog(this$0, R.string.reset_password, R.string.reset_password_result);
                break;
            }
            case 1: {
                AccountDetailsFragment this$0 = fragment;
                Unit it = (Unit) obj;
                AccountDetailsFragment.Companion companion = AccountDetailsFragment.Companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                View view2 = this$0.getView();
                if (view2 != null) view = view2.findViewById(R.id.saveButton);
                ((VennButton) (view)).setIsLoadingSafely(false);
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this$0.getContext(), R.string.account_details_saved_success, 0).show();
                break;
            }
            default: {
                AccountDetailsFragment this$0 = fragment;
                Throwable it = (Throwable) obj;
                AccountDetailsFragment.Companion companion = AccountDetailsFragment.Companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Logs the full Throwable, because the user only sees a generic message.
                Timber.e(it);
                // Loading is turned off on failure as well, so the save button is back in its
                // normal state after an error.
                View view2 = this$0.getView();
                if (view2 != null) {
                    view = view2.findViewById(R.id.saveButton);
                }
                ((VennButton) (view)).setIsLoadingSafely(false);
                DialogsKt.showMessageDialog(this$0, R.string.error, R.string.generic_error_occurred);
                break;
            }
        }
    }
}
