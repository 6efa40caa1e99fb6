/*
 * Feeds Rx results and the end of a review flow into a CheckoutActivityV2, picking one of several
 * callbacks by an integer id. Id 0 stores and shows the formatted basket total, id 1 shows the
 * basket count, and ids 2 and 4 log an error and reset the loading state. Id 3 handles a
 * create-checkout response: on success it opens the web URL and fetches the checkout with an id-5
 * instance; otherwise it passes any user errors to the activity. Any other id runs the optional
 * in-app review, and id 6 finishes the checkout when the flow ends.
 */
package app.checkout;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.lazyoaf.android.R;
import com.dorravex.android.ui.basket.CheckoutActivityV2;
import com.dorravex.model.Checkout;
import com.dorravex.model.CreateCheckoutResponse;
import app.startscreen.DensityUtils;
import timber.log.Timber;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.math.BigDecimal;

public final class CheckoutActivityV2Callback implements Consumer<Object>, OnCompleteListener<Void> {
    /**
     * The value is not range-checked, and each id must match the payload its case casts; for
     * example, 1 needs an Integer and 3 a CreateCheckoutResponse.
     */
    public final int id;

    public final CheckoutActivityV2 activity;

    @Override
    public void onComplete(Task<Void> task) {
        Timber.d("Finished review flow");
        activity.onCheckoutCompleted();
    }

    @Override
    public void accept(Object obj) {
        switch (this.id) {
            case 0: {
                BigDecimal total = (BigDecimal) obj;
                activity.setTotalBasketCost(total);
                // The raw BigDecimal is stored first, then the text view gets whatever string
                // formatPrice returns for it; the stored value stays unformatted.
                String formatted = activity.getLocalFormat().formatPrice(total);
                activity.getBinding().totalAmountTextView.setText(formatted);
                return;
            }
            case 1: {
                Integer count = (Integer) obj;
                // The count is the format argument of the your_basket_count string resource.
                activity.getBinding().basketCountText.setText(activity.getString(R.string.your_basket_count, count));
                return;
            }
            case 2: {
                Throwable throwable = (Throwable) obj;
                Timber.e(throwable);
                activity.resetLoadingState();
                return;
            }
            case 3: {
                CreateCheckoutResponse response = (CreateCheckoutResponse) obj;
                Checkout checkout = response.getSuccess();
                if (checkout != null) {
                    // The id defaults to empty unless the created checkout has one, and a missing
                    // URL reaches onSearch as an empty string.
                    String checkoutId = "";
                    String webUrl = checkout.getWebUrl();
                    activity.getRouter().onSearch(webUrl == null ? "" : webUrl);
                    Checkout createdCheckout = response.getSuccess();
                    if (createdCheckout != null) {
                        String createdId = createdCheckout.getId();
                        if (createdId != null) {
                            checkoutId = createdId;
                        }
                    }
                    // On success, a new id-5 callback starts the review step, and errors are only
                    // logged; the subscription joins the activity's create-destroy disposables.
                    Disposable disposable = DensityUtils.applyDefaultSchedulers(activity.checkoutService.fetchCheckout(checkoutId))
                            .subscribe(new CheckoutActivityV2Callback(activity, 5), error -> Timber.e(error),
                                    Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    activity.getCreateDestroyDisposables().add(disposable);
                } else if (!response.getUserErrors().isEmpty()) {
                    activity.handleUserErrors(response.getUserErrors());
                    activity.resetLoadingState();
                }
                return;
            }
            case 4: {
                Throwable throwable = (Throwable) obj;
                Timber.e(throwable);
                activity.resetLoadingState();
                return;
            }
            // Reached after fetchCheckout succeeds (id 5) or for any id above 4; obj is unused.
            default: {
                // Ask for an in-app review before finishing, unless the config skips it
                if (activity.getVennConfig().getInfoConfig().skipInAppReview) {
                    activity.onCheckoutCompleted();
                } else {
                    ReviewManager manager = ReviewManagerFactory.create(activity);
                    Task<ReviewInfo> request = manager.requestReviewFlow();
                    // A failed review request still finishes the checkout; a successful one
                    // finishes it once the review flow ends (id 6 reaches onComplete).
                    request.addOnCompleteListener(reviewTask -> {
                        if (reviewTask.isSuccessful()) {
                            Timber.i("Review request was successful - starting flow");
                            // getResult is read only once isSuccessful is true, since it throws on
                            // a failed Task.
                            manager.launchReviewFlow(activity, reviewTask.getResult())
                                    .addOnCompleteListener(new CheckoutActivityV2Callback(activity, 6));
                        } else {
                            Timber.i("Review request was not successful");
                            activity.onCheckoutCompleted();
                        }
                    });
                }
                return;
            }
        }
    }

    public CheckoutActivityV2Callback(CheckoutActivityV2 checkoutActivityV2, int id) {
        this.id = id;
        this.activity = checkoutActivityV2;
    }
}
