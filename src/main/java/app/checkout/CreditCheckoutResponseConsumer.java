package app.checkout;

import androidx.appcompat.app.AlertDialog;

import com.lazyoaf.android.R;
import com.dorravex.android.ui.basket.CreditCheckoutReviewActivity;
import com.dorravex.model.CreateOrderResponse;
import com.dorravex.model.ShopifyOrder;
import com.dorravex.ui.views.VennButton;

import basket.BasketRepository;
import listener.OrderSuccessClickListener;
import repository.BasketRepositoryImpl;

public final class CreditCheckoutResponseConsumer implements zk.d_2 {
    public final int kind;
    public final CreditCheckoutReviewActivity activity;

    @Override
    public final void c(Object p1) {
        switch (this.kind) {
            case 0:
                {
                    CreditCheckoutReviewActivity activity = this.activity;
                    CreateOrderResponse response = (CreateOrderResponse) p1;
                    g1.d_2.i(activity, "this$0");
                    // A response without an order is treated as a failed checkout.
                    if (response.order != null) {
                        BasketRepository basketRepository = activity.basketRepository;
                        if (basketRepository == null) {
                            g1.d_2.t("basketRepository");
                            throw null;
                        }
                        ((BasketRepositoryImpl) basketRepository).clearBasket();
                        ShopifyOrder order = response.order;
                        String orderId;
                        // The order id falls back to an empty string for the dialog's listener.
                        if (order == null || (orderId = order.id) == null) {
                            orderId = "";
                        }
                        new AlertDialog.Builder(activity).setTitle(R.string.credit_payment_success_dialog_title)
                                .setMessage(R.string.credit_payment_success_dialog_message)
                                .setPositiveButton(android.R.string.ok, new OrderSuccessClickListener(orderId, activity)).show();
                        CheckoutDataFlow checkoutDataFlow = activity.checkoutDataFlow;
                        if (checkoutDataFlow == null) {
                            g1.d_2.t("checkoutDataFlow");
                            throw null;
                        }
                        // Records this checkout id as completed in the checkout data flow.
                        checkoutDataFlow.completedCheckouts.c((String) activity.checkoutId.getValue());
                    } else {
                        new AlertDialog.Builder(activity).setTitle(R.string.checkout_error_title)
                                .setMessage(R.string.checkout_error_occurred)
                                .setPositiveButton(android.R.string.ok, new ErrorDialogClickListener(activity)).show();
                    }
                    return;
                }
            default:
                {
                    CreditCheckoutReviewActivity activity = this.activity;
                    Throwable error = (Throwable) p1;
                    g1.d_2.i(activity, "this$0");
                    qo.a_2.b.c(error);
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
