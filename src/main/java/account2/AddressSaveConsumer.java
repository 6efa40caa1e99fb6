/*
 * Receives items from the address save chain, and a kind value picks how each item is handled.
 * Kind 0 ignores the item and shows a saved-address dialog. Kind 1 treats the item as a Throwable,
 * logs it through Timber and shows an error dialog. Any other kind treats the item as an Address
 * and loads it into the fragment's address form.
 */
package account2;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.util.DialogsKt;
import com.lazyoaf.android.R;
import com.dorravex.android.ui.account.AddressView;
import com.dorravex.model.Address;
import io.reactivex.functions.Consumer;
import timber.log.Timber;
public final class AddressSaveConsumer implements Consumer<Object> {

    public final int kind;
    public final AccountFragment fragment;

    public AddressSaveConsumer(AccountFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object it) {
        switch (this.kind) {
            case 0:
                {
                    AccountFragment fragment = this.fragment;
                    DialogsKt.showMessageDialog(fragment, R.string.address_saved,
                            R.string.we_have_successfully_saved_your_address_to_your_account);
                    return;
                }
            case 1:
                {
                    AccountFragment fragment = this.fragment;
                    // The cast expects this instance to be wired as an error callback; any other
                    // item throws ClassCastException.
                    Throwable error = (Throwable) it;
                    Timber.e(error);
                    DialogsKt.showMessageDialog(fragment, R.string.error, R.string.we_were_unable_to_save_your_address_please_confirm_it_is_valid);
                    return;
                }
            default:
                {
                    Fragment fragment = this.fragment;
                    Address address = (Address) it;
                    View view = fragment.getView();
                    // The form is looked up from the fragment's current root view when the item
                    // arrives, not when this consumer was created.
                    AddressView addressView = (AddressView) (view == null ? null : view.findViewById(R.id.addressView));
                    addressView.setupAddress(address);
                    return;
                }
        }
    }
}
