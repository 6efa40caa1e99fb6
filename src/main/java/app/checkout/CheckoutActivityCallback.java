/*
 * Feeds Rx results and the completion of a review flow back into a CheckoutActivity, with one
 * class serving several callbacks picked by an integer id. Ids 0 to 2 fill the address view, the
 * name and email fields, and the basket total. Id 3 handles a create-checkout response: it either
 * opens the web URL and subscribes a new id-5 instance to fetchCheckout, or marks invalid fields
 * from the user errors. Id 4 shows the checkout error for a failure. Any other id runs the
 * optional in-app review step before onCheckoutCompleted, and an id-6 instance on the launched
 * flow finishes the checkout through onComplete.
 */
package app.checkout;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lazyoaf.android.R;
import com.dorravex.android.ui.account.AddressView;
import com.dorravex.android.ui.basket.CheckoutActivity;
import com.dorravex.model.Address;
import com.dorravex.model.Checkout;
import com.dorravex.model.CheckoutUserError;
import com.dorravex.model.CreateCheckoutResponse;
import com.dorravex.ui.views.VennButton;
import app.account.ShopifyCustomerDetails;
import app.startscreen.DensityUtils;
import timber.log.Timber;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import app.ui.util.DialogsKt;
import app.ui.util.EmptyLambda;

import java.math.BigDecimal;
import java.util.List;

public final class CheckoutActivityCallback implements Consumer<Object>, OnCompleteListener<Void> {
    /**
     * Picks the branch of accept. Ids 0 to 4 have their own cases, and any other value, such as 5
     * used after fetchCheckout, falls to the review step. Nothing checks the value, so each id
     * must be paired with the payload type its case casts to; a mismatch throws
     * ClassCastException.
     */
    public final int id;

    /**
     * Every branch acts on this activity, and the callbacks created inside accept reuse it.
     */
    public final CheckoutActivity activity;

    /**
     * Runs for the id-6 instance when the launched review flow's Task completes. The task's
     * outcome is not examined, so the checkout is finished whether the flow succeeded or not.
     */
    @Override
    public void onComplete(Task<Void> task) {
        Timber.d("Finished review flow");
        activity.onCheckoutCompleted();
    }

    @Override
    public void accept(Object obj) {
        switch (this.id) {
            case 0: {
                Address address = (Address) obj;
                // These view lookups are not null-checked, unlike the email input layout below, so
                // the current layout must contain the views they cast.
                AddressView view = (AddressView) activity.findViewById(R.id.addressView);
                view.setupAddress(address);
                return;
            }
            case 1: {
                // Overwrites whatever text is in the three fields with the first name, last name
                // and email.
                ShopifyCustomerDetails details = (ShopifyCustomerDetails) obj;
                ((TextInputEditText) activity.findViewById(R.id.firstNameEditText)).setText(details.firstName);
                ((TextInputEditText) activity.findViewById(R.id.lastNameEditText)).setText(details.lastName);
                ((TextInputEditText) activity.findViewById(R.id.emailAddressEditText)).setText(details.email);
                return;
            }
            case 2: {
                // Only stores the total; unlike the V2 callback, nothing is formatted or shown
                // here.
                activity.setTotalBasketCost((BigDecimal) obj);
                return;
            }
            case 3: {
                CreateCheckoutResponse response = (CreateCheckoutResponse) obj;
                // A non-null success leads to the web URL and the fetch; a null one sends the
                // response's user errors through the loop below.
                Checkout checkout = response.getSuccess();
                // Stays empty unless the created checkout reports an id; fetchCheckout is called
                // with whatever this holds.
                String checkoutId = "";
                if (checkout != null) {
                    String webUrl = checkout.getWebUrl();
                    // The web URL, or an empty string when it is absent, goes to the router's
                    // onSearch before the fetch starts.
                    activity.getRouter().onSearch(webUrl == null ? "" : webUrl);
                    // getSuccess is read a second time, and the checkout id comes from that second
                    // read.
                    Checkout createdCheckout = response.getSuccess();
                    if (createdCheckout != null) {
                        String createdId = createdCheckout.getId();
                        if (createdId != null) {
                            checkoutId = createdId;
                        }
                    }
                    // The fetch runs on the default schedulers. Its success goes to a new id-5
                    // callback, which starts the review step, and its errors are only logged. The
                    // disposable is kept in the activity's create-destroy disposables.
                    Disposable disposable = DensityUtils.applyDefaultSchedulers(activity.checkoutService.fetchCheckout(checkoutId))
                            .subscribe(new CheckoutActivityCallback(activity, 5), error -> Timber.e(error),
                                    Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    activity.getCreateDestroyDisposables().add(disposable);
                } else {
                    // Each user error is matched by its type string. Address errors mark the
                    // matching AddressView field, Email marks the email layout, and unknown types
                    // are skipped.
                    List<CheckoutUserError> userErrors = response.getUserErrors();
                    Timber.d("User errors occurred during checkout " + userErrors);
                    // Records whether any InvalidBasket error appeared; after the loop, this picks
                    // the basket dialog over the generic checkout error.
                    boolean removedInvalidItem = false;
                    for (CheckoutUserError error : userErrors) {
                        switch (error.getUserErrorType()) {
                            case "AddressProvince":
                                ((AddressView) activity.findViewById(R.id.addressView))
                                        .showInvalidField(AddressView.AddressViewField.county);
                                continue;
                            // Logs both ids, then updates the item only when both are present;
                            // otherwise it logs an exception and removes nothing.
                            case "InvalidBasket": {
                                String productId = error.getInvalidBasketItemProductId();
                                String variationId = error.getInvalidBasketItemVariationId();
                                String message = "Removing invalid item from basket productId; " + productId
                                        + " variationId: " + variationId;
                                Object[] args = new Object[0];
                                Timber.Forest log = Timber.Forest;
                                log.d(message, args);
                                if (productId != null && variationId != null) {
                                    // The ids are read again here, and each falls back to an empty
                                    // string if that read gives null.
                                    String itemProductId = error.getInvalidBasketItemProductId();
                                    if (itemProductId == null) {
                                        itemProductId = "";
                                    }
                                    String itemVariationId = error.getInvalidBasketItemVariationId();
                                    if (itemVariationId == null) {
                                        itemVariationId = "";
                                    }
                                    // A quantity of zero takes the item out of the basket
                                    activity.getBasketRepository().updateItem(itemProductId, itemVariationId, 0);
                                } else {
                                    log.e(new RuntimeException("Invalid basket item was not returned with product id and variation id"));
                                }
                                // Set even when the ids were missing and nothing was removed, so
                                // the basket dialog still shows.
                                removedInvalidItem = true;
                                continue;
                            }
                            case "AddressZipCode":
                                ((AddressView) activity.findViewById(R.id.addressView))
                                        .showInvalidField(AddressView.AddressViewField.postcode);
                                continue;
                            case "Email": {
                                TextInputLayout layout = (TextInputLayout) activity.findViewById(R.id.emailAddressInputLayout);
                                // A missing email layout is tolerated: the error is skipped
                                // instead of throwing.
                                if (layout == null) {
                                    continue;
                                }
                                layout.setError(activity.getString(R.string.invalid_field));
                                continue;
                            }
                            case "AddressCity":
                                ((AddressView) activity.findViewById(R.id.addressView))
                                        .showInvalidField(AddressView.AddressViewField.city);
                                continue;
                            case "AddressCountry":
                                ((AddressView) activity.findViewById(R.id.addressView))
                                        .showInvalidField(AddressView.AddressViewField.country);
                                continue;
                            default:
                                continue;
                        }
                    }
                    // Example: errors [AddressCity, InvalidBasket] mark the city field, update the
                    // item, then show the basket dialog and stop the continue button's loading.
                    // Errors [AddressCity] alone mark the field and then call showCheckoutError,
                    // as does an empty error list.
                    if (removedInvalidItem) {
                        DialogsKt.showMessageDialog(activity, R.string.checkout_error_title, R.string.basket_checkout_error_occurred, EmptyLambda.INSTANCE);
                        ((VennButton) activity.findViewById(R.id.continueOrderButton)).setLoading(false);
                    } else {
                        activity.showCheckoutError();
                    }
                }
                return;
            }
            // Failure path of the create-checkout request: the error is shown to the user before
            // it is logged.
            case 4: {
                Throwable throwable = (Throwable) obj;
                activity.showCheckoutError();
                Timber.e(throwable);
                return;
            }
            // Reached by id 5 after fetchCheckout succeeds, or by any id outside 0 to 4; obj is
            // not used.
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
                            // getResult is read only on the successful branch, because it throws
                            // on a failed Task.
                            manager.launchReviewFlow(activity, reviewTask.getResult())
                                    .addOnCompleteListener(new CheckoutActivityCallback(activity, 6));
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

    public CheckoutActivityCallback(CheckoutActivity checkoutActivity, int id) {
        this.id = id;
        this.activity = checkoutActivity;
    }
}
