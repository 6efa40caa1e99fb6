/*
 * Drives Google Pay from a stream of price totals, with kind choosing the role. Kind 0 turns each
 * BigDecimal total into a payment data request in the store's currency and launches the Google Pay
 * sheet, or shows an error dialog when no request is built. Any other kind shows an error dialog
 * for the stream's Throwable.
 */
package app.checkout;

import com.dorravex.android.ui.basket.GooglePayActivity;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;

import app.config.StoreConfig;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

public final class GooglePayResultConsumer implements Consumer<Object> {
    public final int kind;
    public final GooglePayActivity activity;

    @Override
    public final void accept(Object p1) {
        switch (this.kind) {
            case 0:
                {
                    GooglePayActivity activity = this.activity;
                    BigDecimal total = (BigDecimal) p1;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // The total is passed as its plain string, so 45.99 becomes "45.99", together
                    // with the currency code from the store's info config.
                    String price = total.toString();
                    Intrinsics.checkNotNullExpressionValue(price, "it.toString()");
                    StoreConfig vennConfig = activity.vennConfig;
                    if (vennConfig == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vennConfig");
                        throw null;
                    }
                    String currencyCode = vennConfig.getInfoConfig().currencyCode;
                    PaymentDataRequest request;
                    // A request is built only when the release values report the feature as
                    // enabled or the build is a debug build; otherwise request stays null and the
                    // error dialog below is shown.
                    if (activity.getReleaseValues().isEnabledFeature()) {
                        request = activity.createPaymentDataRequest(price, currencyCode);
                    } else if (activity.getReleaseValues().isDebug()) {
                        request = activity.createPaymentDataRequest(price, currencyCode);
                    } else {
                        request = null;
                    }
                    if (request != null) {
                        // paymentsClient must be injected before any total arrives, or an
                        // uninitialized property exception is thrown.
                        PaymentsClient paymentsClient = activity.paymentsClient;
                        if (paymentsClient == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("paymentsClient");
                            throw null;
                        }
                        // Google Pay's sheet answers through onActivityResult under request code
                        // 991, so result handling must use the same code.
                        AutoResolveHelper.resolveTask(paymentsClient.loadPaymentData(request), activity, 991);
                    } else {
                        activity.showErrorDialog(new RuntimeException("Failed to create payment data request"));
                    }
                    return;
                }
            default:
                {
                    GooglePayActivity activity = this.activity;
                    Throwable error = (Throwable) p1;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Errors from the total stream reuse the same dialog that a failed request
                    // build shows.
                    activity.showErrorDialog(error);
                    return;
                }
        }
    }

    public GooglePayResultConsumer(GooglePayActivity googlePayActivity, int i10) {
        this.kind = i10;
        this.activity = googlePayActivity;
    }
}
