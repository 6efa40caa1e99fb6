/*
 * Handles clicks on an address form's pickers, with the action code given at construction choosing
 * the behaviour. Code 0 opens the country code picker's own selection dialog. Any other value
 * builds a titled alert dialog that lists seven localized emirate names. The choice made there
 * goes to EmirateSelectionListener, which receives the same array and the address view.
 */
package app.account;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.hbb20.CountryCodePicker;
import com.lazyoaf.android.R;
import com.dorravex.android.ui.account.AddressView;

import timber.log.Timber;
public final class AddressClickListener2 implements View.OnClickListener {
    /**
     * Only 0 is tested, so 1, 7 or any other value all show the emirate dialog.
     */
    public final int action;
    public final AddressView addressView;

    public AddressClickListener2(AddressView addressView, int i) {
        this.action = i;
        this.addressView = addressView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((CountryCodePicker) addressView.findViewById(R.id.countryPicker)).launchCountrySelectionDialog(null);
                return;
            default: {
                Timber.d("Showing emirate picker");
                AlertDialog.Builder builder = new AlertDialog.Builder(addressView.getContext());
                builder.setTitle(R.string.emirate);
                // The dialog reports the clicked row as an index into this array, which is why the
                // same array is handed to the listener.
                String[] emirates = {addressView.getContext().getString(R.string.abu_dhabi),
                        addressView.getContext().getString(R.string.dubai),
                        addressView.getContext().getString(R.string.sharjah),
                        addressView.getContext().getString(R.string.ajman),
                        addressView.getContext().getString(R.string.ras_al_khaimah),
                        addressView.getContext().getString(R.string.fujairah),
                        addressView.getContext().getString(R.string.umm_al_quwain)};
                builder.setItems(emirates, new EmirateSelectionListener(emirates, addressView));
                Dialog dialog = builder.create();
                dialog.show();
                return;
            }
        }
    }
}
