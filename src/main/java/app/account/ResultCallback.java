/*
 * Consumer for the business registration fragment's streams, with kind choosing the handling. Kind
 * 0 takes a latitude and longitude pair, stores both on the fragment and refreshes its location.
 * Any other kind treats the item as an error: it logs it, stops the save button's loading state
 * and shows a generic error dialog.
 */
package app.account;

import android.view.View;

import com.lazyoaf.android.R;
import com.dorravex.ui.views.VennButton;

import app.ui.util.DialogsKt;
import io.reactivex.functions.Consumer;
import timber.log.Timber;
import kotlin.Pair;

public final class ResultCallback implements Consumer {
    public final int kind;
    public final BusinessRegistrationFragment fragment;

    public ResultCallback(BusinessRegistrationFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                Pair pair = (Pair) obj;
                // Each pair element may be any Number; doubleValue converts it, so an Integer 25
                // becomes 25.0.
                fragment.latitude = ((Number) pair.getFirst()).doubleValue();
                fragment.longitude = ((Number) pair.getSecond()).doubleValue();
                fragment.updateLocation();
                return;
            }
            default: {
                // The cast to Throwable means the non-zero kind must only be attached to error
                // callbacks.
                Timber.e((Throwable) obj);
                View view = fragment.getView();
                ((VennButton) (view == null ? null : view.findViewById(R.id.saveButton)))
                        .setIsLoadingSafely(false);
                DialogsKt.showMessageDialog(fragment, R.string.error, R.string.generic_error_occurred);
                return;
            }
        }
    }
}
