/*
 * Declares the call a generated component implements to inject an AddressView.
 */
package app.account;

import com.dorravex.android.ui.account.AddressView;

public interface AddressViewInjector {
    void injectAddressView(AddressView addressView);
}
