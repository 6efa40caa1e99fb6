package app.checkout;

import android.content.Intent;

import bl.Functions;
import com.dorravex.android.ui.basket.CheckoutActivityV2;
import com.dorravex.android.ui.basket.CreditCheckoutReviewActivity;
import com.dorravex.model.Address;
import com.dorravex.model.CheckoutSummary;
import com.dorravex.model.CheckoutSummaryResponse;
import app.homepage.AppNavigator;
import app.startscreen.RxUtils;
import app.callback.CheckoutCallbacks;
import xk.Disposable;
import y9.DataFlowErrorHandlers;
import zk.Consumer;

import java.util.UUID;

/**
 * Handles the checkout summary: stores the form data under a fresh id, routes by the chosen
 * payment method, and listens for data flow events for that id.
 */
public final class CheckoutSummaryCallback implements Consumer {
    public final CheckoutActivityV2 activity;
    public final Address billingAddress;
    public final CheckoutActivityV2.PaymentMethod buttonClicked;
    public final String emailAddress;
    public final String firstName;
    public final String lastName;
    public final String phoneNumber;
    public final Address shippingAddress;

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
    public final void accept(Object obj) {
        CheckoutSummaryResponse response = (CheckoutSummaryResponse) obj;
        CheckoutSummary summary = response.checkoutSummary;
        if (summary != null) {
            // A random UUID keys this checkout's data, so several attempts do not overwrite each
            // other's entries.
            String checkoutDataFlowId = UUID.randomUUID().toString();
            CheckoutDataFlow dataFlow = activity.checkoutDataFlow;
            dataFlow.checkoutData.put(checkoutDataFlowId,
                    new CheckoutData(summary, shippingAddress, billingAddress, firstName, lastName, emailAddress));
            switch (buttonClicked) {
                case PayWithCredit: {
                    // Loading stops before navigation because the credit flow leaves this screen.
                    activity.getBinding().continueOrderButton.setLoading(false);
                    AppNavigator router = activity.router;
                    // If credit checkout is disabled in config nothing opens, but the data stays
                    // stored and events are still subscribed.
                    if (router.appConfigRepository.getConfig().creditCheckoutEnabled) {
                        Intent intent = new Intent(router.context, CreditCheckoutReviewActivity.class);
                        intent.putExtra("CHECKOUT_DATA_FLOW_ID", checkoutDataFlowId);
                        router.context.startActivity(intent);
                    }
                    break;
                }
                case PayWithCard:
                    activity.payWithCard(firstName, lastName, emailAddress, phoneNumber, shippingAddress);
                    break;
                default:
                    break;
            }
            CheckoutDataFlow currentDataFlow = activity.checkoutDataFlow;
            // Events are matched against checkoutDataFlowId by the subscriber; the disposable is
            // tied to the activity lifetime.
            Disposable disposable = RxUtils.applySchedulers(currentDataFlow.events)
                    .subscribe(new CheckoutCallbacks(checkoutDataFlowId, activity), DataFlowErrorHandlers.ON_DATA_FLOW_ERROR,
                            Functions.EMPTY_ACTION, Functions.EMPTY_CONSUMER);
            activity.compositeDisposable.add(disposable);
        } else if (!response.userErrors.isEmpty()) {
            activity.showUserErrors(response.userErrors);
            activity.onCheckoutError();
        }
    }
}
