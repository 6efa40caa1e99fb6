/*
 * Receives the outcome of the address save started by AddressClickListener. Kind 0 takes the
 * success value and any other kind takes the error. Both paths turn off the save button's loading
 * state. Success then shows a short toast; failure logs the throwable and shows a generic error
 * dialog on the fragment.
 */
package app.account;

import android.view.View;
import android.widget.Toast;

import com.lazyoaf.android.R;
import com.dorravex.ui.views.VennButton;

import app.ui.util.DialogsKt;
import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class SaveAddressObserver implements Consumer {
    /**
     * 0 for the success consumer, any other value for the error consumer.
     */
    public final int kind;
    public final AddressesFragment fragment;

    public SaveAddressObserver(AddressesFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                AddressesFragment fragment = this.fragment;
                // The save chain is mapped to Unit, so only the arrival of a value matters here.
                Unit it = (Unit) obj;
                AddressesFragment.Companion companion = AddressesFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                View views = fragment.getView();
                View view = null;
                if (views != null) {
                    view = views.findViewById(R.id.saveAddressButton);
                }
                ((VennButton) view).setIsLoadingSafely(false);
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(fragment.getContext(), R.string.addresses_saved_success, 0).show();
                return;
            default:
                AddressesFragment fragment2 = this.fragment;
                // An Rx error consumer receives the Throwable that ended the chain.
                Throwable error = (Throwable) obj;
                AddressesFragment.Companion companion2 = AddressesFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                // The error is logged before the button is reset and the dialog is shown.
                Timber.e(error);
                View views2 = fragment2.getView();
                ((VennButton) (views2 == null ? null : views2.findViewById(R.id.saveAddressButton))).setIsLoadingSafely(false);
                DialogsKt.showMessageDialog(fragment2, R.string.error, R.string.generic_error_occurred);
                return;
        }
    }
}
