package app.account;

import android.view.View;
import android.widget.Toast;

import com.lazyoaf.android.R;
import com.dorravex.ui.views.VennButton;

import app.ui.util.DialogsKt;

/**
 * Observer shared by both save-address outcomes; kind 0 handles success and any other value
 * handles an error.
 */
public final class SaveAddressObserver implements zk.d_2 {
    public final int kind;
    public final AddressesFragment fragment;

    public SaveAddressObserver(AddressesFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void c(Object obj) {
        switch (kind) {
            case 0:
                AddressesFragment fragment = this.fragment;
                wl.u_2 it = (wl.u_2) obj;
                AddressesFragment.Companion companion = AddressesFragment.Companion;
                g1.d_2.i(fragment, "this$0");
                View views = fragment.getView();
                View view = null;
                if (views != null) {
                    view = views.findViewById(R.id.saveAddressButton);
                }
                ((VennButton) view).setIsLoadingSafely(false);
                // The 0 duration argument shows a short toast.
                Toast.makeText(fragment.getContext(), R.string.addresses_saved_success, 0).show();
                return;
            default:
                AddressesFragment fragment2 = this.fragment;
                Throwable error = (Throwable) obj;
                AddressesFragment.Companion companion2 = AddressesFragment.Companion;
                g1.d_2.i(fragment2, "this$0");
                // The error is logged, then the button is reset and a generic error dialog shown.
                qo.a_2.b.c(error);
                View views2 = fragment2.getView();
                ((VennButton) (views2 == null ? null : views2.findViewById(R.id.saveAddressButton))).setIsLoadingSafely(false);
                DialogsKt.showDialog(fragment2, R.string.error, R.string.generic_error_occurred);
                return;
        }
    }
}
