/*
 * Handles the outcome of placing a credit checkout order, with kind choosing the role. Kind 0
 * receives the CreateOrderResponse and either clears the basket and shows a success dialog or
 * shows an error dialog. Any other kind receives the stream's Throwable, logs it and ends the
 * continue button's loading state.
 */
package app.checkout;

import androidx.appcompat.app.AlertDialog;

import com.lazyoaf.android.R;
import com.dorravex.android.ui.basket.CreditCheckoutReviewActivity;
import com.dorravex.model.CreateOrderResponse;
import com.dorravex.model.ShopifyOrder;
import com.dorravex.ui.views.VennButton;

import app.account.PickerClickListener;
import basket.BasketRepository;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class CreditCheckoutResponseConsumer implements Consumer<Object> {
    /**
     * Set by the constructor; ViewClickHandler subscribes kind 0 as the success consumer and kind
     * 1 as the error consumer.
     */
    public final int kind;
    public final CreditCheckoutReviewActivity activity;

    @Override
    public final void accept(Object p1) {
        switch (this.kind) {
            case 0:
                {
                    CreditCheckoutReviewActivity activity = this.activity;
                    CreateOrderResponse response = (CreateOrderResponse) p1;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // A non-null success part means the order was created; a response without one
                    // falls through to the error dialog below.
                    if (response.getSuccess() != null) {
                        BasketRepository basketRepository = activity.basketRepository;
                        if (basketRepository == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("basketRepository");
                            throw null;
                        }
                        basketRepository.clearBasket();
                        ShopifyOrder order = response.getSuccess();
                        String orderId;
                        // A missing order or a missing id gives an empty order id, and that empty
                        // id is what the dialog's OK listener receives.
                        if (order == null || (orderId = order.getId()) == null) {
                            orderId = "";
                        }
                        new AlertDialog.Builder(activity).setTitle(R.string.credit_payment_success_dialog_title)
                                .setMessage(R.string.credit_payment_success_dialog_message)
                                .setPositiveButton(android.R.string.ok, new PickerClickListener(orderId, activity)).show();
                        CheckoutDataStore checkoutDataFlow = activity.checkoutDataFlow;
                        if (checkoutDataFlow == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("checkoutDataFlow");
                            throw null;
                        }
                        // The activity's checkout data flow id is emitted on the data store's
                        // events, and this happens only on the success path.
                        checkoutDataFlow.getEvents().accept(activity.getCheckoutDataFlowId());
                    } else {
                        // This dialog is shown whenever success is null, and its OK listener gets
                        // only the activity.
                        new AlertDialog.Builder(activity).setTitle(R.string.checkout_error_title)
                                .setMessage(R.string.checkout_error_occurred)
                                .setPositiveButton(android.R.string.ok, new DialogDismissListener(activity)).show();
                    }
                    return;
                }
            default:
                {
                    CreditCheckoutReviewActivity activity = this.activity;
                    Throwable error = (Throwable) p1;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Logs the failure, then ends the continue button's loading state, which the
                    // click handler turned on before it sent the request.
                    Timber.e(error);
                    ((VennButton) activity.findViewById(R.id.continueButton)).setLoading(false);
                    return;
                }
        }
    }

    public CreditCheckoutResponseConsumer(CreditCheckoutReviewActivity creditCheckoutReviewActivity, int i10) {
        this.kind = i10;
        this.activity = creditCheckoutReviewActivity;
    }
}
