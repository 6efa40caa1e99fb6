/*
 * Handles the checkout form's buttons: type 0 closes the screen, and any other type validates the
 * contact fields and address, then creates a checkout. Each field that passes is stored in the
 * app's shared preferences, and each check that fails sets valid to false and shows an error on
 * its layout. Only a fully valid form reaches checkoutService.createCheckout. Its success and
 * failure go to CheckoutActivityCallback with types 3 and 4, and the subscription is kept in the
 * activity's create-destroy disposables.
 */
package app.checkout;

import android.app.Activity;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lazyoaf.android.R;
import com.dorravex.android.ui.account.AddressView;
import com.dorravex.android.ui.basket.CheckoutActivity;
import com.dorravex.model.Address;
import com.dorravex.ui.views.VennButton;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import app.startscreen.DensityUtils;
import app.venn.wrapper.ServiceHolder;
import app.storage.SharedPreferencesAppDataStore;
import app.login.SessionCleaner;

public final class CheckoutClickListener implements View.OnClickListener {
    // 0 closes the screen, anything else validates the form and creates the checkout
    public final int type;
    public final CheckoutActivity activity;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                {
                    Activity activity = this.activity;
                    activity.finish();
                    return;
                }
            default:
                {
                    CheckoutActivity activity = this.activity;
                    // These same strings are both validated and sent to createCheckout. The field
                    // errors from any previous attempt are cleared next, so only fields failing
                    // this time show a message.
                    String firstName = BasketViewUtilsKt.getTrimmedText(
                            (TextInputEditText) activity.findViewById(R.id.firstNameEditText));
                    String lastName = BasketViewUtilsKt.getTrimmedText(
                            (TextInputEditText) activity.findViewById(R.id.lastNameEditText));
                    String emailAddress = BasketViewUtilsKt.getTrimmedText(
                            (TextInputEditText) activity.findViewById(R.id.emailAddressEditText));
                    String phoneNumber = BasketViewUtilsKt.getTrimmedText(
                            (TextInputEditText) activity.findViewById(R.id.phoneNumberEditText));
                    ((TextInputLayout) activity.findViewById(R.id.firstNameInputLayout)).setError(null);
                    ((TextInputLayout) activity.findViewById(R.id.lastNameInputLayout)).setError(null);
                    ((TextInputLayout) activity.findViewById(R.id.emailAddressInputLayout)).setError(null);
                    ((TextInputLayout) activity.findViewById(R.id.phoneNumberInputLayout)).setError(null);
                    // Only the email check assigns true, so it must stay first. Every later check
                    // can only turn valid false; for example, a good email with a bad address ends
                    // false.
                    boolean valid;
                    // Check email
                    if (!FontTypeParser.isValidEmail(emailAddress)) {
                        ((TextInputLayout) activity.findViewById(R.id.emailAddressInputLayout)).setError(
                                activity.getString(R.string.the_email_address_that_you_have_entered_is_invalid));
                        valid = false;
                    } else {
                        ((SharedPreferencesAppDataStore) activity.getVennSharedPreferences()).setEmail(emailAddress);
                        // The email is saved to preferences as soon as it passes, even when
                        // another field later fails the form.
                        valid = true;
                    }
                    // Check address
                    if (!((AddressView) activity.findViewById(R.id.addressView)).validate()) {
                        valid = false;
                    }
                    // Every check runs regardless of earlier failures, so all invalid fields get
                    // their errors at once.
                    if (firstName.isEmpty()) {
                        ((TextInputLayout) activity.findViewById(R.id.firstNameInputLayout)).setError(
                                activity.getString(R.string.required_field));
                        valid = false;
                    } else {
                        ((SharedPreferencesAppDataStore) activity.getVennSharedPreferences()).setFirstName(firstName);
                    }
                    if (lastName.isEmpty()) {
                        ((TextInputLayout) activity.findViewById(R.id.lastNameInputLayout)).setError(
                                activity.getString(R.string.required_field));
                        valid = false;
                    } else {
                        ((SharedPreferencesAppDataStore) activity.getVennSharedPreferences()).setLastName(lastName);
                    }

                    // clearSession runs on every submit attempt at this point, whether or not the
                    // form turns out valid.
                    SessionCleaner supportNotificationService = activity.supportNotificationService;
                    supportNotificationService.clearSession();

                    // The phone is required only when the store config's requiredFields contains
                    // "phone". Otherwise an empty phone passes and reaches createCheckout as
                    // empty.
                    if (activity.getVennConfig().getInfoConfig().requiredFields.contains("phone")
                            && phoneNumber.isEmpty()) {
                        ((TextInputLayout) activity.findViewById(R.id.phoneNumberInputLayout)).setError(
                                activity.getString(R.string.required_field));
                        valid = false;
                    }
                    // A non-empty phone is saved even when the phone is not required.
                    if (!phoneNumber.isEmpty()) {
                        ((SharedPreferencesAppDataStore) activity.getVennSharedPreferences()).setPhone(phoneNumber);
                    }
                    ((VennButton) activity.findViewById(R.id.continueOrderButton)).setLoading(true);
                    // For an invalid form the button is switched to loading and straight back, so
                    // it stays loading only on the valid path.
                    if (!valid) {
                        ((VennButton) activity.findViewById(R.id.continueOrderButton)).setLoading(false);
                    } else {
                        // Reaching here means AddressView.validate() passed, so the address is
                        // read only from a validated view.
                        Address address = ((AddressView) activity.findViewById(R.id.addressView)).getAddress();
                        ServiceHolder checkoutService = activity.checkoutService;
                        // The token from getFcmToken is sent with the contact details. The chain
                        // goes through DensityUtils.applyDefaultSchedulers, and the completion and
                        // subscription callbacks do nothing.
                        Disposable createCheckoutDisposable = DensityUtils.applyDefaultSchedulers(
                                        checkoutService.createCheckout(address, firstName, lastName,
                                                emailAddress, phoneNumber,
                                                ((SharedPreferencesAppDataStore) activity.getVennSharedPreferences()).getFcmToken()))
                                .subscribe(new CheckoutActivityCallback(activity, 3), new CheckoutActivityCallback(activity, 4),
                                        Functions.EMPTY_ACTION, Functions.emptyConsumer());
                        // Adding it to the activity's CompositeDisposable keeps the subscription
                        // owned by the activity.
                        CompositeDisposable compositeDisposable = activity.getCreateDestroyDisposables();
                        compositeDisposable.add(createCheckoutDisposable);
                    }
                    return;
                }
        }
    }

    public CheckoutClickListener(CheckoutActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
