/*
 * Declares the call a generated component implements to inject a PhoneNumberView.
 */
package app.account;

import com.dorravex.android.ui.account.PhoneNumberView;

public interface PhoneNumberViewInjector {
    void injectPhoneNumberView(PhoneNumberView phoneNumberView);
}
