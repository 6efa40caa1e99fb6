/*
 * Handles a checkout summary response for CheckoutActivityV2. It stores the summary with the
 * contact details and addresses captured at construction, then continues with the chosen payment
 * method. A fresh random flow id keys the stored data. Credit opens CreditCheckoutReviewActivity
 * with that id as an extra when the config enables it, while card submits the checkout directly. A
 * listener on the data store's events then finishes the activity once its own flow id is emitted;
 * a response without a summary passes any user errors to the activity instead.
 */
package app.checkout;

import android.content.Intent;

import com.dorravex.android.ui.basket.CheckoutActivityV2;
import com.dorravex.android.ui.basket.CreditCheckoutReviewActivity;
import com.dorravex.model.Address;
import com.dorravex.model.CheckoutSummary;
import com.dorravex.model.CheckoutSummaryResponse;
import app.homepage.AppNavigator;
import app.startscreen.DensityUtils;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

import java.util.UUID;

public final class CheckoutSummaryCallback implements Consumer<CheckoutSummaryResponse> {
    public final CheckoutActivityV2 activity;
    public final Address billingAddress;
    public final CheckoutActivityV2.PaymentMethod buttonClicked;
    public final String emailAddress;
    public final String firstName;
    public final String lastName;
    public final String phoneNumber;
    public final Address shippingAddress;

    /**
     * Argument order matters: the strings are first name, last name, email and phone, then the
     * billing address before the shipping address.
     */
    public CheckoutSummaryCallback(CheckoutActivityV2 checkoutActivityV2, CheckoutActivityV2.PaymentMethod paymentMethod, String str, String str2, String str3, String str4, Address address, Address address2) {
        this.activity = checkoutActivityV2;
        this.buttonClicked = paymentMethod;
        this.firstName = str;
        this.lastName = str2;
        this.emailAddress = str3;
        this.phoneNumber = str4;
        this.billingAddress = address;
        this.shippingAddress = address2;
    }

    @Override
    public final void accept(CheckoutSummaryResponse obj) {
        CheckoutSummaryResponse response = obj;
        CheckoutSummary summary = response.checkoutSummary;
        if (summary != null) {
            String checkoutDataFlowId = UUID.randomUUID().toString();
            CheckoutDataStore dataFlow = activity.checkoutDataFlow;
            // Stored before any navigation, under the same id that the credit path puts in the
            // intent; the phone number is not part of the stored data.
            dataFlow.getCheckoutDataByKey().put(checkoutDataFlowId,
                    new CheckoutData(summary, shippingAddress, billingAddress, firstName, lastName, emailAddress));
            switch (buttonClicked) {
                case PayWithCredit: {
                    activity.getBinding().payWithCreditButton.setLoading(false);
                    AppNavigator router = activity.router;
                    // With credit checkout disabled, the button only stops loading and no screen
                    // opens, but the data stays stored and the event listener below is still set
                    // up.
                    if (router.getVennConfig().getInfoConfig().creditCheckoutEnabled) {
                        Intent intent = new Intent(router.getActivity(), CreditCheckoutReviewActivity.class);
                        intent.putExtra("CHECKOUT_DATA_FLOW_ID", checkoutDataFlowId);
                        router.getActivity().startActivity(intent);
                    }
                    break;
                }
                case PayWithCard:
                    // Card payment passes the phone number and the shipping address but not the
                    // billing address.
                    activity.submitCheckout(firstName, lastName, emailAddress, phoneNumber, shippingAddress);
                    break;
                default:
                    break;
            }
            CheckoutDataStore currentDataFlow = activity.checkoutDataFlow;
            // Subscribed after the switch for every payment method; the disposable joins the
            // activity's create-destroy set.
            Disposable disposable = DensityUtils.applyDefaultSchedulers(currentDataFlow.getEvents())
                    .subscribe(flowId -> {
                                // Only the event for this activity's own flow id closes it.
                                if (Intrinsics.areEqual(flowId, checkoutDataFlowId)) {
                                    activity.finish();
                                }
                            }, error -> Timber.e(error),
                            Functions.EMPTY_ACTION, Functions.emptyConsumer());
            activity.getCreateDestroyDisposables().add(disposable);
        } else if (!response.getUserErrors().isEmpty()) {
            activity.handleUserErrors(response.getUserErrors());
            activity.resetLoadingState();
        }
    }
}
