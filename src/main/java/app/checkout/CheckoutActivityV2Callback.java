package app.checkout;

import bb.ReviewManagerFactory;
import bl.Functions;
import com.lazyoaf.android.R;
import com.dorravex.android.ui.basket.CheckoutActivityV2;
import com.dorravex.model.Checkout;
import com.dorravex.model.CreateCheckoutResponse;
import dd.OnCompleteListener;
import dd.Task;
import app.startscreen.RxUtils;
import no.ReviewManager;
import app.callback.CheckoutCallbacks;
import timber.log.Timber;
import xk.Disposable;
import y9.CheckoutErrorHandlers;
import zk.Consumer;

import java.math.BigDecimal;

/**
 * Multi-purpose callback for CheckoutActivityV2: the id picks the branch and must match the
 * emitted type.
 */
public final class CheckoutActivityV2Callback implements Consumer, OnCompleteListener {
    public final int id;

    public final CheckoutActivityV2 activity;

    @Override
    public void onComplete(Task task) {
        Timber.d("Finished review flow");
        activity.onCheckoutComplete();
    }

    @Override
    public void accept(Object obj) {
        switch (this.id) {
            case 0: {
                BigDecimal total = (BigDecimal) obj;
                activity.basketTotal = total;
                // The total is both stored and shown, formatted with the activity's locale
                // formatter.
                String formatted = activity.localFormat.format(total);
                activity.getBinding().totalPriceText.setText(formatted);
                return;
            }
            case 1: {
                Integer count = (Integer) obj;
                // The count fills the your_basket_count string format.
                activity.getBinding().basketCountText.setText(activity.getString(R.string.your_basket_count, count));
                return;
            }
            case 2: {
                Throwable throwable = (Throwable) obj;
                Timber.e(throwable);
                activity.onCheckoutError();
                return;
            }
            case 3: {
                CreateCheckoutResponse response = (CreateCheckoutResponse) obj;
                Checkout checkout = response.checkout;
                if (checkout != null) {
                    // Remains "" when the checkout has no id; completion is still observed with
                    // it.
                    String checkoutId = "";
                    String webUrl = checkout.webUrl;
                    // A null web URL becomes "" so the router is still called.
                    activity.router.openCheckout(webUrl == null ? "" : webUrl);
                    Checkout createdCheckout = response.checkout;
                    if (createdCheckout != null) {
                        String createdId = createdCheckout.id;
                        if (createdId != null) {
                            checkoutId = createdId;
                        }
                    }
                    // Id 5 routes completion to the default branch; the disposable lives in the
                    // activity's composite.
                    Disposable disposable = RxUtils.applySchedulers(activity.checkoutService.observeCheckoutCompletion(checkoutId))
                            .subscribe(new CheckoutActivityV2Callback(activity, 5), CheckoutErrorHandlers.ON_CHECKOUT_COMPLETION_ERROR,
                                    Functions.EMPTY_ACTION, Functions.EMPTY_CONSUMER);
                    activity.compositeDisposable.add(disposable);
                } else if (!response.userErrors.isEmpty()) {
                    activity.showUserErrors(response.userErrors);
                    activity.onCheckoutError();
                }
                return;
            }
            case 4: {
                Throwable throwable = (Throwable) obj;
                Timber.e(throwable);
                activity.onCheckoutError();
                return;
            }
            default: {
                // Ask for an in-app review before finishing, unless the config skips it
                if (activity.getAppConfigRepository().getConfig().skipInAppReview) {
                    activity.onCheckoutComplete();
                } else {
                    ReviewManager manager = ReviewManagerFactory.create(activity);
                    Task request = manager.requestReviewFlow();
                    request.addOnCompleteListener(new CheckoutCallbacks(manager, activity));
                }
                return;
            }
        }
    }

    /**
     * Ids 0 to 4 have fixed payload types; any other id handles completion.
     */
    public CheckoutActivityV2Callback(CheckoutActivityV2 checkoutActivityV2, int id) {
        this.id = id;
        this.activity = checkoutActivityV2;
    }
}
