/*
 * Handles clicks on CustomerRegistrationFragment's buttons, selected by an integer kind: kind 0
 * pops the back stack, and any other kind validates the sign-up form. Validation clears old
 * errors, then checks required fields, e-mail format, password length and match, the phone number
 * and the addresses. It records every failure instead of stopping at the first. Only when all
 * checks pass does it store a CustomerRegistration and start the sign-up request, whose result
 * goes to SignUpResultConsumer.
 */
package app.login;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lazyoaf.android.R;
import com.dorravex.android.network.CustomerRegistration;
import com.dorravex.android.ui.account.BillingShippingAddressView;
import com.dorravex.android.ui.account.PhoneNumberView;
import com.dorravex.model.Address;
import com.dorravex.ui.views.VennButton;

import java.util.Iterator;
import java.util.List;

import app.callback.CaptureCallback;
import app.checkout.BasketViewUtilsKt;
import app.checkout.FontTypeParser;
import app.config.VennSharedPreferences;
import timber.log.Timber;
import app.startscreen.DensityUtils;
import app.storage.SharedPreferencesAppDataStore;
import java.util.Arrays;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import kotlin.jvm.internal.Intrinsics;

public final class SignUpClickListener implements View.OnClickListener {
   /**
    * 0 selects the back action. Any other value selects submit.
    */
   public final int kind;
   public final CustomerRegistrationFragment fragment;

   public SignUpClickListener(CustomerRegistrationFragment customerRegistrationFragment, int i) {
      this.kind = i;
      this.fragment = customerRegistrationFragment;
   }

   @Override // android.view.View.OnClickListener
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            Fragment fragment = this.fragment;
            CustomerRegistrationFragment.Companion companion = CustomerRegistrationFragment.Companion;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // Uses the fragment's own manager. If the fragment has no manager, the click does
            // nothing.
            FragmentManager fragmentManager = fragment.getFragmentManager();
            if (fragmentManager != null) {
               fragmentManager.popBackStack();
            }
            return;
         // Submit path. It reads every view through getView, so it expects the fragment's view to
         // exist when the click arrives.
         default:
            CustomerRegistrationFragment customerRegistrationFragment = this.fragment;
            CustomerRegistrationFragment.Companion companion2 = CustomerRegistrationFragment.Companion;
            Intrinsics.checkNotNullParameter(customerRegistrationFragment, "this$0");
            // Clears the errors set by an earlier submit, so only problems found in this pass are
            // shown.
            View view2 = customerRegistrationFragment.getView();
            View view3 = null;
            ((TextInputLayout) (view2 == null ? null : view2.findViewById(R.id.firstNameInputLayout))).setError(null);
            View view4 = customerRegistrationFragment.getView();
            ((TextInputLayout) (view4 == null ? null : view4.findViewById(R.id.lastNameInputLayout))).setError(null);
            View view5 = customerRegistrationFragment.getView();
            ((TextInputLayout) (view5 == null ? null : view5.findViewById(R.id.emailAddressInputLayout))).setError(null);
            View view6 = customerRegistrationFragment.getView();
            ((TextInputEditText) (view6 == null ? null : view6.findViewById(R.id.passwordEditText))).setError(null);
            View view7 = customerRegistrationFragment.getView();
            ((TextInputEditText) (view7 == null ? null : view7.findViewById(R.id.confirmPasswordEditText))).setError(null);
            // Treated as too short until the length check below clears it.
            boolean passwordTooShort = true;
            View view8 = customerRegistrationFragment.getView();
            // Every text value is trimmed, so surrounding spaces neither satisfy the required
            // check nor count toward password length.
            String firstName = BasketViewUtilsKt.getTrimmedText((EditText) (view8 == null ? null : view8.findViewById(R.id.firstNameEditText)));
            View view9 = customerRegistrationFragment.getView();
            String lastName = BasketViewUtilsKt.getTrimmedText((EditText) (view9 == null ? null : view9.findViewById(R.id.lastNameEditText)));
            View view10 = customerRegistrationFragment.getView();
            String email = BasketViewUtilsKt.getTrimmedText((EditText) (view10 == null ? null : view10.findViewById(R.id.emailAddressEditText)));
            View view11 = customerRegistrationFragment.getView();
            String password = BasketViewUtilsKt.getTrimmedText((EditText) (view11 == null ? null : view11.findViewById(R.id.passwordEditText)));
            View view12 = customerRegistrationFragment.getView();
            String confirmPassword = BasketViewUtilsKt.getTrimmedText((EditText) (view12 == null ? null : view12.findViewById(R.id.confirmPasswordEditText)));
            View view13 = customerRegistrationFragment.getView();
            // The phone number comes from a custom view instead of a text field and is left out of
            // the required-field loop.
            String phoneNumber = ((PhoneNumberView) (view13 == null ? null : view13.findViewById(R.id.phoneNumberView))).getPhoneNumber();
            // The five text inputs that must be non-empty. Their order only decides the order in
            // which errors are set.
            TextInputLayout[] textInputLayoutArr = new TextInputLayout[5];
            View view14 = customerRegistrationFragment.getView();
            textInputLayoutArr[0] = (TextInputLayout) (view14 == null ? null : view14.findViewById(R.id.firstNameInputLayout));
            View view15 = customerRegistrationFragment.getView();
            textInputLayoutArr[1] = (TextInputLayout) (view15 == null ? null : view15.findViewById(R.id.lastNameInputLayout));
            View view16 = customerRegistrationFragment.getView();
            textInputLayoutArr[2] = (TextInputLayout) (view16 == null ? null : view16.findViewById(R.id.emailAddressInputLayout));
            View view17 = customerRegistrationFragment.getView();
            textInputLayoutArr[3] = (TextInputLayout) (view17 == null ? null : view17.findViewById(R.id.passwordInputLayout));
            View view18 = customerRegistrationFragment.getView();
            if (view18 != null) {
               view3 = view18.findViewById(R.id.confirmPasswordInputLayout);
            }
            textInputLayoutArr[4] = (TextInputLayout) view3;
            List listOfAll = Arrays.asList(textInputLayoutArr);
            Iterator iterator = listOfAll.iterator();
            boolean valid = true;
            // Marks every empty field instead of stopping at the first, so all missing entries
            // show at once. A layout without an EditText counts as empty.
            while (iterator.hasNext()) {
               TextInputLayout textInputLayout = (TextInputLayout) iterator.next();
               EditText editText = textInputLayout.getEditText();
               String text = editText == null ? null : BasketViewUtilsKt.getTrimmedText(editText);
               if (text == null || text.length() == 0) {
                  textInputLayout.setError(customerRegistrationFragment.getString(R.string.required_field));
                  valid = false;
               }
            }
            // When isValidEmail rejects the address, this message replaces any required-field
            // error set above on the same layout.
            if (!FontTypeParser.isValidEmail(email)) {
               View view19 = customerRegistrationFragment.getView();
               ((TextInputLayout) (view19 == null ? null : view19.findViewById(R.id.emailAddressInputLayout))).setError(customerRegistrationFragment.getString(R.string.the_email_address_that_you_have_entered_is_invalid));
               valid = false;
            } else {
               // A well-formed e-mail is saved to preferences immediately, even if other fields
               // fail later. An unset preferences property throws instead.
               VennSharedPreferences vennSharedPreferences = customerRegistrationFragment.vennSharedPreferences;
               if (vennSharedPreferences != null) {
                  ((SharedPreferencesAppDataStore) vennSharedPreferences).setEmail(email);
               } else {
                  Intrinsics.throwUninitializedPropertyAccessException("vennSharedPreferences");
                  throw null;
               }
            }
            // Every submit that gets this far clears the session, whether or not the form turns
            // out valid. An unset service throws before anything else is checked.
            SessionCleaner sessionCleaner = customerRegistrationFragment.supportNotificationService;
            if (sessionCleaner == null) {
               Intrinsics.throwUninitializedPropertyAccessException("supportNotificationService");
               throw null;
            } else {
               sessionCleaner.clearSession();
               // The minimum is 6 characters after trimming: "abc12" has 5 and is rejected, while
               // "abc123" has 6 and passes.
               if (password.length() >= 6) {
                  passwordTooShort = false;
               }
               if (passwordTooShort) {
                  View view20 = customerRegistrationFragment.getView();
                  ((TextInputLayout) (view20 == null ? null : view20.findViewById(R.id.passwordInputLayout))).setError(customerRegistrationFragment.getString(R.string.password_is_invalid));
                  valid = false;
               }
               // Both values are compared after trimming, so "secret1" and "secret1 " count as
               // matching.
               if (!Intrinsics.areEqual(password, confirmPassword)) {
                  View view21 = customerRegistrationFragment.getView();
                  ((TextInputLayout) (view21 == null ? null : view21.findViewById(R.id.confirmPasswordInputLayout))).setError(customerRegistrationFragment.getString(R.string.the_password_does_not_match));
                  valid = false;
               }
               View view22 = customerRegistrationFragment.getView();
               // The phone and address views decide their own validity. This code only folds their
               // answers into valid and sets no message for them.
               if (!((PhoneNumberView) (view22 == null ? null : view22.findViewById(R.id.phoneNumberView))).isPhoneNumberValid()) {
                  valid = false;
               }
               View view23 = customerRegistrationFragment.getView();
               if (!((BillingShippingAddressView) (view23 == null ? null : view23.findViewById(R.id.billingShippingAddressView))).isValid()) {
                  valid = false;
               }
               // Only a form with no recorded failure continues. Otherwise the errors set above
               // are the only result of the click.
               if (valid) {
                  View view24 = customerRegistrationFragment.getView();
                  // Both addresses come from the same combined billing and shipping view.
                  Address billingAddress = ((BillingShippingAddressView) (view24 == null ? null : view24.findViewById(R.id.billingShippingAddressView))).getBillingAddress();
                  View view25 = customerRegistrationFragment.getView();
                  Address shippingAddress = ((BillingShippingAddressView) (view25 == null ? null : view25.findViewById(R.id.billingShippingAddressView))).getShippingAddress();
                  CustomerRegistrationStore customerRegistrationService = customerRegistrationFragment.customerRegistrationService;
                  if (customerRegistrationService == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("customerRegistrationService");
                     throw null;
                  }
                  // Each check throws if its value is null, so the phone view and address view
                  // must return non-null values here.
                  Intrinsics.checkNotNullParameter(firstName, "firstName");
                  Intrinsics.checkNotNullParameter(lastName, "lastName");
                  Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
                  Intrinsics.checkNotNullParameter(billingAddress, "billingAddress");
                  Intrinsics.checkNotNullParameter(shippingAddress, "shippingAddress");
                  // Replaces any earlier registration; no business registration yet.
                  customerRegistrationService.setCustomerRegistration(new CustomerRegistration(email, password, firstName, lastName, phoneNumber, billingAddress, shippingAddress, null));
                  // The continue button shows progress until SignUpResultConsumer handles the
                  // result. On failure, that consumer turns the loading state back off.
                  View view26 = customerRegistrationFragment.getView();
                  ((VennButton) (view26 == null ? null : view26.findViewById(R.id.continueButton))).setIsLoadingSafely(true);
                  CustomerRegistrationStore customerRegistrationService2 = customerRegistrationFragment.customerRegistrationService;
                  if (customerRegistrationService2 == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("customerRegistrationService");
                     throw null;
                  }
                  // Reads back the registration just stored, so the request uses exactly what the
                  // service now holds.
                  CustomerRegistration customerRegistration = customerRegistrationService2.getCustomerRegistration();
                  Timber.d("Doing shopify sign up");
                  // The registration holds the password, so only the e-mail is logged
                  String logMessage = Intrinsics.stringPlus("Account registration: ", customerRegistration.getEmailAddress());
                  Timber.d(logMessage, new Object[0]);
                  // Only the email, password and names are sent to signUp, and
                  // CaptureCallback receives the full registration. Kind 0 handles success and
                  // kind 1 handles failure.
                  Disposable subscribe = DensityUtils.applyDefaultSchedulers(customerRegistrationService2.storage.signUp(customerRegistration.getEmailAddress(), customerRegistration.getPassword(), customerRegistration.getFirstName(), customerRegistration.getLastName()).flatMap(new CaptureCallback(customerRegistrationService2, customerRegistration))).subscribe(new SignUpResultConsumer(customerRegistrationFragment, 0), new SignUpResultConsumer(customerRegistrationFragment, 1), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                  // Adds the subscription to the fragment's create/destroy disposables, so it is
                  // tracked there and can be disposed with them.
                  customerRegistrationFragment.getCreateDestroyDisposables().add(subscribe);
               }
               // Reached only after a valid submit has started the request. An invalid form also
               // returns here, having only set errors.
               return;
            }
      }
   }
}
