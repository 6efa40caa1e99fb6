/*
 * Handles the two click actions of the account details screen, with kind choosing the action: kind
 * 0 pops the activity's fragment back stack, and any other kind validates the form and submits it.
 * The save path reads the names, email and phone number from the fragment's views. It marks empty
 * required fields and an invalid email with errors, and stores a valid email and a valid phone in
 * shared preferences as it goes. Only when every check passes does it show the save button's
 * loading state and send the customer update, whose success and error go to AccountResultCallback
 * kinds 1 and 2.
 */
package app.account.details;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.checkout.BasketViewUtilsKt;
import app.checkout.FontTypeParser;
import app.login.CustomerRepository;
import app.login.SessionCleaner;
import app.startscreen.DensityUtils;
import app.storage.SharedPreferencesAppDataStore;
import java.util.Arrays;

import com.google.android.material.textfield.TextInputLayout;
import com.lazyoaf.android.R;
import com.dorravex.android.ui.account.PhoneNumberView;
import com.dorravex.ui.views.VennButton;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

public final class AccountClickHandler implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 is back navigation, and every other value is save.
     */
    public final int kind;
    public final AccountDetailsFragment fragment;

    public AccountClickHandler(AccountDetailsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                Fragment fragment = this.fragment;
                AccountDetailsFragment.Companion companion = AccountDetailsFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Uses the activity's fragment manager, so the entry popped is the top of the
                // activity's back stack, not a child stack of this fragment.
                fragment.requireActivity().getSupportFragmentManager().popBackStack();
                return;
            }
            default: {
                AccountDetailsFragment this$0 = this.fragment;
                AccountDetailsFragment.Companion companion = AccountDetailsFragment.Companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Clears the errors left by an earlier attempt before validating again, so only
                // the current problems are shown.
                View view2 = this$0.getView();
                ((TextInputLayout) (view2 == null ? null : view2.findViewById(R.id.firstNameInputLayout))).setError(null);
                View view3 = this$0.getView();
                ((TextInputLayout) (view3 == null ? null : view3.findViewById(R.id.lastNameInputLayout))).setError(null);
                View view4 = this$0.getView();
                ((TextInputLayout) (view4 == null ? null : view4.findViewById(R.id.emailAddressInputLayout))).setError(null);
                View view5 = this$0.getView();
                EditText editText = (EditText) (view5 == null ? null : view5.findViewById(R.id.firstNameEditText));
                Intrinsics.checkNotNullExpressionValue(editText, "firstNameEditText");
                // The values from getTrimmedText are the ones that are validated, stored and sent
                // in the update request.
                String trimmedText = BasketViewUtilsKt.getTrimmedText(editText);
                View view6 = this$0.getView();
                EditText editText2 = (EditText) (view6 == null ? null : view6.findViewById(R.id.lastNameEditText));
                Intrinsics.checkNotNullExpressionValue(editText2, "lastNameEditText");
                String trimmedText2 = BasketViewUtilsKt.getTrimmedText(editText2);
                View view7 = this$0.getView();
                EditText editText3 = (EditText) (view7 == null ? null : view7.findViewById(R.id.emailAddressEditText));
                Intrinsics.checkNotNullExpressionValue(editText3, "emailAddressEditText");
                String trimmedText3 = BasketViewUtilsKt.getTrimmedText(editText3);
                View view8 = this$0.getView();
                // The phone number is read once here and reused both for storing it and for the
                // update request.
                String phoneNumber = ((PhoneNumberView) (view8 == null ? null : view8.findViewById(R.id.phoneNumberView))).getPhoneNumber();
                View layoutsRoot1 = this$0.getView();
                TextInputLayout firstNameLayout = (TextInputLayout) (layoutsRoot1 == null ? null : layoutsRoot1.findViewById(R.id.firstNameInputLayout));
                View layoutsRoot2 = this$0.getView();
                TextInputLayout lastNameLayout = (TextInputLayout) (layoutsRoot2 == null ? null : layoutsRoot2.findViewById(R.id.lastNameInputLayout));
                View layoutsRoot3 = this$0.getView();
                TextInputLayout emailLayout = (TextInputLayout) (layoutsRoot3 == null ? null : layoutsRoot3.findViewById(R.id.emailAddressInputLayout));
                // Holds the three required-field layouts; the phone number is checked separately
                // through PhoneNumberView further down.
                List inputLayouts = Arrays.asList(new TextInputLayout[]{firstNameLayout, lastNameLayout, emailLayout});
                // Every required field must be filled in.
                boolean allValid = true;
                // Goes through all three layouts without stopping at the first failure, so every
                // empty field gets its own error in one pass. A layout whose EditText is null
                // counts as empty.
                for (Object obj : inputLayouts) {
                    TextInputLayout textInputLayout = (TextInputLayout)obj;
                    EditText editText_ = textInputLayout.getEditText();
                    String editTextStr = editText_ == null ? null : BasketViewUtilsKt.getTrimmedText(editText_);
                    if (editTextStr == null || editTextStr.length() == 0) {
                        allValid = false;
                        String errorMessage = this$0.getString(R.string.required_field);
                        textInputLayout.setError(errorMessage);
                    }
                }

                // When the email is invalid, this error replaces any required-field error that the
                // loop above set on the same layout.
                if (!FontTypeParser.isValidEmail(trimmedText3)) {
                    allValid = false;
                    View view9 = this$0.getView();
                    ((TextInputLayout) (view9 == null ? null : view9.findViewById(R.id.emailAddressInputLayout))).setError(this$0.getString(R.string.the_email_address_that_you_have_entered_is_invalid));
                } else {
                    ((SharedPreferencesAppDataStore) this$0.getVennSharedPreferences()).setEmail(trimmedText3);
                    // A valid email is written to preferences and the support session is cleared
                    // at once, before the remaining checks decide whether the update is sent.
                    SessionCleaner notificationService = this$0.supportNotificationService;
                    if (notificationService != null) {
                        notificationService.clearSession();
                    } else {
                        // An unset lateinit property ends here with
                        // UninitializedPropertyAccessException, so the throw null after it is
                        // never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("supportNotificationService");
                        throw null;
                    }
                }

                View view10 = this$0.getView();
                // An invalid phone sets no layout error here; it only stops the update from being
                // sent.
                if (((PhoneNumberView) (view10 == null ? null : view10.findViewById(R.id.phoneNumberView))).isPhoneNumberValid()) {
                    ((SharedPreferencesAppDataStore) this$0.getVennSharedPreferences()).setPhone(phoneNumber);
                } else {
                    allValid = false;
                }

                // If any check failed, the method ends with the errors on screen and no request
                // sent.
                if (allValid) {
                    // Puts the save button into its loading state; AccountResultCallback turns
                    // this off again on both success and error.
                    View view11 = this$0.getView();
                    ((VennButton) (view11 == null ? null : view11.findViewById(R.id.saveButton))).setIsLoadingSafely(true);
                    CustomerRepository customerService = this$0.customerService;
                    if (customerService != null) {
                        // The arguments go in the order first name, last name, phone, email. Kind
                        // 1 handles each emitted result and kind 2 handles errors; the completion
                        // and subscription callbacks do nothing.
                        Disposable subscription = DensityUtils.applyDefaultSchedulers(customerService.updateCustomerDetails(trimmedText, trimmedText2, phoneNumber, trimmedText3)).subscribe(new AccountResultCallback(this$0, 1), new AccountResultCallback(this$0, 2), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                        Disposable it = subscription;
                        // Adds the subscription to the fragment's create-destroy disposables, so
                        // it is disposed together with them.
                        this$0.getCreateDestroyDisposables().add(it);
                        return;
                    }

                    Intrinsics.throwUninitializedPropertyAccessException("customerService");
                    throw null;
                }
            }
        }
    }
}
