/*
 * Shares state with GooglePayCheckoutActivity through its totalCost field: the cost branch writes
 * that field and the purchase branch reads it. The cost branch also fills the subtotal, shipping
 * and total rows and reveals the continue button. The purchase branch uses the stored total to log
 * analytics and record the purchase, empties the basket, and shows a success dialog whose OK
 * button finishes the screen.
 */
package app.checkout;

import android.view.View;

import com.lazyoaf.android.R;
import com.dorravex.android.ui.account.CostLineItemView;
import com.dorravex.android.ui.basket.GooglePayCheckoutActivity;
import com.dorravex.model.BasketItem;
import com.dorravex.ui.views.VennButton;

import androidx.appcompat.app.AlertDialog;

import androidx.core.os.BundleKt;

import app.core.AnalyticsTracker;
import app.config.PriceFormatter;
import app.config.StoreConfig;
import io.reactivex.functions.Consumer;
import kotlin.Pair;

import java.math.BigDecimal;
import java.util.List;

/**
 * Result handler for Google Pay. Type 0 handles a completed purchase. Any other type expects a
 * TotalCost and shows its amounts.
 */
public final class GooglePayResultCallback implements Consumer<Object> {
    // 0 handles the placed order, anything else shows the calculated costs
    public final int type;
    public final GooglePayCheckoutActivity activity;

    @Override
    public final void accept(Object result) {
        switch (type) {
            case 0:
                {
                    // User has successfully completed purchase
                    GooglePayCheckoutActivity activity = this.activity;
                    AnalyticsTracker analyticsTracker = activity.analytics;
                    // totalCost must be non-null here, as set for example by the cost branch. A
                    // null value throws at doubleValue.
                    BigDecimal totalCost = activity.totalCost;
                    StoreConfig vennConfig = activity.vennConfig;
                    String currencyCode = vennConfig.getInfoConfig().currencyCode;
                    Pair[] pairs = new Pair[2];
                    // The amount is logged as a double, e.g. a total of 12.50 becomes value 12.5,
                    // sent alongside the currency code from the store config.
                    Double value = totalCost.doubleValue();
                    pairs[0] = new Pair<>("value", value);
                    pairs[1] = new Pair<>("currency", currencyCode);
                    analyticsTracker.logEvent("complete_google_pay", BundleKt.bundleOf(pairs));
                    AnalyticsTracker purchaseTracker = activity.analytics;
                    // The basket is read and tracked before clearBasket, so the purchase event is
                    // recorded with its items.
                    List<BasketItem> basket = activity.basketRepository.getBasket();
                    purchaseTracker.trackPurchase(basket, activity.totalCost, activity.vennConfig.getInfoConfig().currencyCode);
                    activity.basketRepository.clearBasket();

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    PriceFormatter priceFormatter = activity.getLocalFormat();
                    // The message embeds the total formatted by the activity's PriceFormatter.
                    String message = activity.getString(
                            R.string.google_pay_success_dialog_message, priceFormatter.formatPrice(activity.totalCost));
                    builder.setTitle(R.string.google_pay_success_dialog_title)
                            .setMessage(message)
                            .setPositiveButton(android.R.string.ok, new GooglePayDismissListener(activity, 1))
                            .show();
                    return;
                }
            default:
                {
                    GooglePayCheckoutActivity activity = this.activity;
                    // The result must be a TotalCost here, or the cast throws ClassCastException.
                    TotalCost costSummary = (TotalCost) result;
                    // Stored on the activity so a later purchase branch reports and displays this
                    // same amount.
                    activity.totalCost = costSummary.getTotalCost();
                    ((CostLineItemView) activity.findViewById(R.id.basketTotalLineItemView))
                            .setAmount(activity.getLocalFormat().formatPrice(costSummary.getBasketSubtotal()));
                    ((CostLineItemView) activity.findViewById(R.id.shippingLineItemView))
                            .setAmount(activity.getLocalFormat().formatPrice(costSummary.getShippingCost()));
                    ((CostLineItemView) activity.findViewById(R.id.totalLineItemView))
                            .setAmount(activity.getLocalFormat().formatPrice(costSummary.getTotalCost()));
                    View view = (VennButton) activity.findViewById(R.id.continueOrderButton);
                    // 0 is View.VISIBLE, so the continue button appears after the three rows are
                    // filled, e.g. 10.00, 2.50 and 12.50, each passed through the activity's
                    // PriceFormatter.
                    view.setVisibility(0);
                    return;
                }
        }
    }

    public GooglePayResultCallback(GooglePayCheckoutActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
