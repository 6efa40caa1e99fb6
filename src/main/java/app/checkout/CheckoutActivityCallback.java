package app.checkout;

import bb.ReviewManagerFactory;
import bl.Functions;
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
import dd.OnCompleteListener;
import dd.Task;
import app.account.ShopifyCustomerDetails;
import app.startscreen.RxUtils;
import no.ReviewManager;
import basket3.BasketManager;
import app.callback.CheckoutCallbacks;
import timber.log.Timber;
import app.shopify.ErrorHandlers;
import xk.Disposable;
import app.ui.util.Dialogs;
import zk.Consumer;

import java.math.BigDecimal;
import java.util.List;

/**
 * One callback class serves several Rx subscriptions and the review task; the id given at
 * construction picks the branch, so each id must match the type its stream emits.
 */
public final class CheckoutActivityCallback implements Consumer, OnCompleteListener {
    public final int id;

    public final CheckoutActivity activity;

    /**
     * Runs when the in-app review request finishes, successful or not, so checkout always
     * completes after the review prompt.
     */
    @Override
    public void onComplete(Task task) {
        Timber.d("Finished review flow");
        activity.onCheckoutComplete();
    }

    @Override
    public void accept(Object obj) {
        switch (this.id) {
            // Fills the address view from the saved address.
            case 0: {
                Address address = (Address) obj;
                AddressView view = (AddressView) activity.findViewById(R.id.addressView);
                view.setupAddress(address);
                return;
            }
            case 1: {
                // Prefills the name and email fields from the customer details.
                ShopifyCustomerDetails details = (ShopifyCustomerDetails) obj;
                ((TextInputEditText) activity.findViewById(R.id.firstNameEditText)).setText(details.firstName);
                ((TextInputEditText) activity.findViewById(R.id.lastNameEditText)).setText(details.lastName);
                ((TextInputEditText) activity.findViewById(R.id.emailAddressEditText)).setText(details.email);
                return;
            }
            case 2: {
                // Keeps the latest basket total on the activity for later checkout steps.
                activity.basketTotal = (BigDecimal) obj;
                return;
            }
            // A response with a checkout opens its web URL and watches for completion; without
            // one, its user errors are mapped to field errors.
            case 3: {
                CreateCheckoutResponse response = (CreateCheckoutResponse) obj;
                Checkout checkout = response.checkout;
                // Stays empty if the checkout has no id, so the completion stream is still
                // subscribed with "" as the id.
                String checkoutId = "";
                if (checkout != null) {
                    String webUrl = checkout.webUrl;
                    // A null web URL is passed on as "" rather than skipping the open.
                    activity.router.openCheckout(webUrl == null ? "" : webUrl);
                    Checkout createdCheckout = response.checkout;
                    if (createdCheckout != null) {
                        String createdId = createdCheckout.id;
                        if (createdId != null) {
                            checkoutId = createdId;
                        }
                    }
                    // Completion is delivered to id 5, which reaches the default branch; the
                    // disposable joins the activity's composite so it is cleared with the
                    // activity.
                    Disposable disposable = RxUtils.applySchedulers(activity.checkoutService.observeCheckoutCompletion(checkoutId))
                            .subscribe(new CheckoutActivityCallback(activity, 5), ErrorHandlers.ON_CHECKOUT_COMPLETION_ERROR,
                                    Functions.EMPTY_ACTION, Functions.EMPTY_CONSUMER);
                    activity.compositeDisposable.add(disposable);
                } else {
                    List<CheckoutUserError> userErrors = response.userErrors;
                    Timber.d("User errors occurred during checkout " + userErrors);
                    // Set when any InvalidBasket error appears, so the user gets the basket alert
                    // instead of the general checkout error.
                    boolean removedInvalidItem = false;
                    // A null userErrors list here would throw, since it is iterated without a
                    // check.
                    for (CheckoutUserError error : userErrors) {
                        switch (error.code) {
                            case "AddressProvince":
                                ((AddressView) activity.findViewById(R.id.addressView))
                                        .showFieldError(AddressView.AddressViewField.county);
                                continue;
                            case "InvalidBasket": {
                                String productId = error.productId;
                                String variationId = error.variationId;
                                String message = "Removing invalid item from basket productId; " + productId
                                        + " variationId: " + variationId;
                                Object[] args = new Object[0];
                                Timber.Tree log = Timber.Forest;
                                log.debug(message, args);
                                // Both ids are needed to find the basket item; if either is
                                // missing, the error is logged and nothing is removed, but the
                                // flag is still set.
                                if (productId != null && variationId != null) {
                                    String itemProductId = error.productId;
                                    if (itemProductId == null) {
                                        itemProductId = "";
                                    }
                                    String itemVariationId = error.variationId;
                                    if (itemVariationId == null) {
                                        itemVariationId = "";
                                    }
                                    // A quantity of zero takes the item out of the basket
                                    ((BasketManager) activity.getBasketRepository()).setItemQuantity(itemProductId, itemVariationId, 0);
                                } else {
                                    log.error(new RuntimeException("Invalid basket item was not returned with product id and variation id"));
                                }
                                removedInvalidItem = true;
                                continue;
                            }
                            // Unknown codes fall to default and are ignored.
                            case "AddressZipCode":
                                ((AddressView) activity.findViewById(R.id.addressView))
                                        .showFieldError(AddressView.AddressViewField.postcode);
                                continue;
                            case "Email": {
                                TextInputLayout layout = (TextInputLayout) activity.findViewById(R.id.emailAddressInputLayout);
                                // The email layout may be absent from this layout, so the error is
                                // only shown when the view exists.
                                if (layout == null) {
                                    continue;
                                }
                                layout.setError(activity.getString(R.string.invalid_field));
                                continue;
                            }
                            case "AddressCity":
                                ((AddressView) activity.findViewById(R.id.addressView))
                                        .showFieldError(AddressView.AddressViewField.city);
                                continue;
                            case "AddressCountry":
                                ((AddressView) activity.findViewById(R.id.addressView))
                                        .showFieldError(AddressView.AddressViewField.country);
                                continue;
                            default:
                                continue;
                        }
                    }
                    // After removing items the loading state on the continue button is reset so
                    // the user can retry with the changed basket.
                    if (removedInvalidItem) {
                        Dialogs.showAlert(activity, R.string.checkout_error_title, R.string.basket_checkout_error_occurred, null, 4);
                        ((VennButton) activity.findViewById(R.id.continueOrderButton)).setLoading(false);
                    } else {
                        activity.onCheckoutError();
                    }
                }
                return;
            }
            case 4: {
                // Error path of the create-checkout call: the activity is told first, then the
                // throwable is logged.
                Throwable throwable = (Throwable) obj;
                activity.onCheckoutError();
                Timber.e(throwable);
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
     * The id must be one of 0 to 4, or anything else for completion (5 is used).
     */
    public CheckoutActivityCallback(CheckoutActivity checkoutActivity, int id) {
        this.id = id;
        this.activity = checkoutActivity;
    }
}
