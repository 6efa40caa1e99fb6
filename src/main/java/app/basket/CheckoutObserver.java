/*
 * Consumes values from the basket screen's reactive streams and updates the fragment, choosing the
 * handling from a type code fixed at construction. Each code expects a specific payload. 0 takes
 * the item list, 1 the checkout response, 2 a checkout error and 3 a price and count pair for the
 * total label. 4 takes a Boolean for the Google Pay button, 5 the completion of fetching a
 * checkout, and any other code a purchase total for analytics. Type 1 subscribes a new type 5
 * observer to the fetch, so a successful checkout goes response, fetch, completion, optional
 * review prompt. Payloads are cast unchecked, so the code must match the subscribed stream.
 */
package app.basket;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.checkout3.CheckoutAnalytics;
import androidx.transition.TransitionManager;
import basket3.BasketManager;
import app.callback.CaptureCallback;
import app.venn.wrapper.ServiceHolder;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import app.config.PriceFormatter;
import kotlin.Unit;
import kotlin.Pair;
import timber.log.Timber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import com.google.android.play.core.review.ReviewManagerFactory;
import io.reactivex.Observable;
import basket.BasketRepository;
import com.google.android.play.core.review.ReviewManager;
import app.config.ScheduleProvider;
import com.google.android.gms.tasks.Task;
import app.core.AnalyticsTracker;
import app.ui.util.DialogsKt;
import app.ui.util.HeaderStyle;
import app.ui.util.BasketDialogListener;
import app.checkout.BasketViewUtilsKt;

import com.lazyoaf.android.R;
import com.dorravex.model.BasketItem;
import com.dorravex.model.Checkout;
import com.dorravex.model.CheckoutUserError;
import com.dorravex.model.CreateCheckoutResponse;

import java.math.BigDecimal;
import java.util.List;

public final class CheckoutObserver implements Consumer {

    /**
     * Branch selector for accept. A mismatch between this code and the stream's value type ends in
     * a ClassCastException.
     */
    public final int type;

    public final BasketFragment fragment;

    public CheckoutObserver(BasketFragment basketFragment, int type) {
        this.type = type;
        this.fragment = basketFragment;
    }

    @Override
    public final void accept(Object obj) {
        boolean isVisibleOrInvisible;
        switch (this.type) {
            case 0:
                BasketFragment listFragment = this.fragment;
                List items = (List) obj;
                BasketFragment.Companion companion = BasketFragment.Companion;
                Intrinsics.checkNotNullParameter(listFragment, "this$0");
                // An empty list hides the list, the bottom buttons and the total, and shows the
                // empty-basket view instead. A non-empty list does the reverse.
                boolean isEmpty = items.isEmpty();
                View recyclerRoot = listFragment.getView();
                boolean hideAppBar = false;
                View recyclerView = recyclerRoot == null ? null : recyclerRoot.findViewById(R.id.recyclerView);
                boolean hideTitle = false;
                BasketViewUtilsKt.setVisibleOrInvisible(recyclerView, !isEmpty);
                View buttonsRoot = listFragment.getView();
                View bottomButtons = buttonsRoot == null ? null : buttonsRoot.findViewById(R.id.bottomButtons);
                BasketViewUtilsKt.setVisibleOrInvisible(bottomButtons, !isEmpty);
                View totalRoot = listFragment.getView();
                View totalTextView = totalRoot == null ? null : totalRoot.findViewById(R.id.totalTextView);
                Intrinsics.checkNotNullExpressionValue(totalTextView, "totalTextView");
                // 8 is View.GONE and 0 is View.VISIBLE, so the total label is shown only while the
                // basket has items.
                totalTextView.setVisibility(isEmpty ? 8 : 0);
                View titleRoot = listFragment.getView();
                View titleTextView = titleRoot == null ? null : titleRoot.findViewById(R.id.titleTextView);
                Intrinsics.checkNotNullExpressionValue(titleTextView, "titleTextView");
                // The title is hidden only for the NoActionBar and SearchBar header styles; every
                // other style shows it.
                if (listFragment.getFragmentStyle() == HeaderStyle.NoActionBar || listFragment.getFragmentStyle() == HeaderStyle.SearchBar) {
                    hideTitle = true;
                }
                titleTextView.setVisibility(hideTitle ? 8 : 0);
                View appBarRoot = listFragment.getView();
                View appBarLayout = appBarRoot == null ? null : appBarRoot.findViewById(R.id.appBarLayout);
                Intrinsics.checkNotNullExpressionValue(appBarLayout, "appBarLayout");
                View totalCheckRoot = listFragment.getView();
                View shownTotalTextView = totalCheckRoot == null ? null : totalCheckRoot.findViewById(R.id.totalTextView);
                Intrinsics.checkNotNullExpressionValue(shownTotalTextView, "totalTextView");
                // The visibilities just set are read back, and the app bar is hidden only when
                // both the total and the title are GONE. For example, an empty basket with a
                // SearchBar header hides the app bar. An empty basket with another header style
                // keeps it, because the title stays visible.
                if (shownTotalTextView.getVisibility() == 8) {
                    hideAppBar = true;
                }
                if (hideAppBar) {
                    View titleCheckRoot = listFragment.getView();
                    View shownTitleTextView = titleCheckRoot == null ? null : titleCheckRoot.findViewById(R.id.titleTextView);
                    Intrinsics.checkNotNullExpressionValue(shownTitleTextView, "titleTextView");
                    if (shownTitleTextView.getVisibility() == 8) {
                        hideAppBar = true;
                    } else {
                        hideAppBar = false;
                    }
                }
                appBarLayout.setVisibility(hideAppBar ? 8 : 0);
                View emptyRoot = listFragment.getView();
                BasketViewUtilsKt.setVisibleOrGone(emptyRoot == null ? null : emptyRoot.findViewById(R.id.emptyBasketView), isEmpty);
                // The adapter's items are replaced as a whole and fully redrawn with
                // notifyDataSetChanged. The adapter must exist before the first list arrives, or
                // an uninitialized-property exception is thrown.
                BasketAdapter basketAdapter = listFragment.basketItemAdapter;
                if (basketAdapter != null) {
                    basketAdapter.setBasketItems(items);
                    basketAdapter.notifyDataSetChanged();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("basketItemAdapter");
                    throw null;
                }
            case 1:
                BasketFragment checkoutFragment = this.fragment;
                CreateCheckoutResponse response = (CreateCheckoutResponse) obj;
                BasketFragment.Companion checkoutCompanion = BasketFragment.Companion;
                Intrinsics.checkNotNullParameter(checkoutFragment, "this$0");
                // A non-null success means a checkout was created. Its web URL goes to the
                // router's onSearch, and its id is used to fetch the checkout.
                Checkout checkout = response.getSuccess();
                if (checkout != null) {
                    String checkoutId = "";
                    BasketDialogListener router = checkoutFragment.getRouter();
                    Checkout urlCheckout = response.getSuccess();
                    String url;
                    // A missing URL or id falls back to an empty string, so the router call and
                    // the fetch still run.
                    if (urlCheckout == null || (url = urlCheckout.getWebUrl()) == null) {
                        url = "";
                    }
                    router.onSearch(url);
                    Checkout idCheckout = response.getSuccess();
                    if (idCheckout != null) {
                        String id = idCheckout.getId();
                        if (id != null) {
                            checkoutId = id;
                        }
                    }
                    ServiceHolder serviceHolder = checkoutFragment.checkoutService;
                    if (serviceHolder != null) {
                        // The fetch runs on IO and completes on the main thread, where observer
                        // type 5 finishes checkout. Errors go to RxJava's ON_ERROR_MISSING
                        // handler, which passes them to the global RxJavaPlugins error hook.
                        Observable<Unit> fetchFlow = serviceHolder.fetchCheckout(checkoutId).subscribeOn(((ScheduleProvider) checkoutFragment.getScheduleProvider()).io());
                        checkoutFragment.getScheduleProvider();
                        Disposable disposable = fetchFlow.observeOn(AndroidSchedulers.mainThread()).subscribe(new CheckoutObserver(checkoutFragment, 5), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                        CompositeDisposable compositeDisposable = checkoutFragment.compositeDisposable;
                        Intrinsics.checkNotNull(compositeDisposable, "compositeDisposable");
                        // The fetch is registered in the same composite as the checkout request,
                        // so both are disposed together.
                        compositeDisposable.add(disposable);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("checkoutService");
                    throw null;
                } else if (!response.getUserErrors().isEmpty()) {
                    List<CheckoutUserError> userErrors = response.getUserErrors();
                    Timber.d(Intrinsics.stringPlus("User errors occurred during checkout ", userErrors));
                    boolean hasInvalidBasket = false;
                    // Every error of type InvalidBasket is handled, not just the first one, and
                    // any single one switches the dialog to the basket-specific message.
                    for (CheckoutUserError userError : userErrors) {
                        if (Intrinsics.areEqual(userError.getUserErrorType(), "InvalidBasket")) {
                            String productId = userError.getInvalidBasketItemProductId();
                            String variationId = userError.getInvalidBasketItemVariationId();
                            String str = "Removing invalid item from basket productId; " + productId + " variationId: " + variationId;
                            Timber.Tree tree = Timber.Forest;
                            tree.d(str, new Object[0]);
                            // An item is updated only when both the product id and the variation
                            // id are present. Otherwise a RuntimeException is logged, but the
                            // error still counts as an invalid basket.
                            if (productId == null || variationId == null) {
                                tree.e(new RuntimeException("Invalid basket item was not returned with product id and variation id"));
                            } else {
                                // The reported product and variation are updated to quantity 0
                                // through the basket manager.
                                BasketRepository basketRepository = checkoutFragment.getBasketRepository();
                                String itemProductId = userError.getInvalidBasketItemProductId();
                                if (itemProductId == null) {
                                    itemProductId = "";
                                }
                                String itemVariationId = userError.getInvalidBasketItemVariationId();
                                if (itemVariationId == null) {
                                    itemVariationId = "";
                                }
                                ((BasketManager) basketRepository).updateItem(itemProductId, itemVariationId, 0);
                            }
                            hasInvalidBasket = true;
                        }
                    }
                    // An invalid basket gets the basket-specific message and any other user error
                    // gets the generic checkout message. In both cases the button's loading state
                    // is stopped.
                    if (hasInvalidBasket) {
                        DialogsKt.showMessageDialog(checkoutFragment, R.string.checkout_error_title, R.string.basket_checkout_error_occurred);
                        checkoutFragment.stopCheckoutLoading();
                    } else {
                        DialogsKt.showMessageDialog(checkoutFragment, R.string.checkout_error_title, R.string.checkout_error_occurred);
                        checkoutFragment.stopCheckoutLoading();
                    }
                    checkoutFragment.stopCheckoutLoading();
                    return;
                } else {
                    return;
                }
            case 2:
                BasketFragment errorFragment = this.fragment;
                Throwable error = (Throwable) obj;
                BasketFragment.Companion errorCompanion = BasketFragment.Companion;
                Intrinsics.checkNotNullParameter(errorFragment, "this$0");
                // Any error from the checkout request shows the generic checkout error dialog,
                // clears the loading state and logs the throwable.
                DialogsKt.showMessageDialog(errorFragment, R.string.checkout_error_title, R.string.checkout_error_occurred);
                errorFragment.stopCheckoutLoading();
                Timber.e(error);
                return;
            case 3:
                BasketFragment totalFragment = this.fragment;
                Pair pair = (Pair) obj;
                BasketFragment.Companion totalCompanion = BasketFragment.Companion;
                Intrinsics.checkNotNullParameter(totalFragment, "this$0");
                // The pair holds the total price first and the item count second, and the count
                // picks the string. For example, (12.50, 1) uses items_total_singular and (12.50,
                // 3) uses items_total. Each string is given the count text and the formatted
                // price.
                BigDecimal price = (BigDecimal) pair.getFirst();
                int intValue = ((Number) pair.getSecond()).intValue();
                String formattedCount = String.valueOf(intValue);
                PriceFormatter priceFormatter = totalFragment.localFormat;
                String totalText = null;
                // localFormat must be set before any total arrives, or an uninitialized-property
                // exception is thrown.
                if (priceFormatter != null) {
                    String formattedPrice = priceFormatter.formatPrice(price);
                    if (intValue == 1) {
                        totalText = totalFragment.getString(R.string.items_total_singular, new Object[]{formattedCount, formattedPrice});
                    } else {
                        totalText = totalFragment.getString(R.string.items_total, new Object[]{formattedCount, formattedPrice});
                    }
                    Intrinsics.checkNotNullExpressionValue(totalText, "if (count == 1) {\n                            getString(R.string.items_total_singular, formattedCount, formattedPrice)\n                        } else {\n                            getString(R.string.items_total, formattedCount, formattedPrice)\n                        }");
                    View totalTextRoot = totalFragment.getView();
                    ((TextView) (totalTextRoot != null ? totalTextRoot.findViewById(R.id.totalTextView) : null)).setText(totalText);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("localFormat");
                throw null;
            case 4:
                Fragment googlePayFragment = this.fragment;
                Boolean showGooglePay = (Boolean) obj;
                BasketFragment.Companion googlePayCompanion = BasketFragment.Companion;
                Intrinsics.checkNotNullParameter(googlePayFragment, "this$0");
                View buttonsContainerRoot = googlePayFragment.getView();
                // A delayed transition on the bottom button container animates the visibility
                // change made below.
                TransitionManager.beginDelayedTransition((ViewGroup) (buttonsContainerRoot == null ? null : buttonsContainerRoot.findViewById(R.id.bottomButtons)), null);
                View googlePayRoot = googlePayFragment.getView();
                View googlePayButton = googlePayRoot == null ? null : googlePayRoot.findViewById(R.id.googlePayButton);
                Intrinsics.checkNotNullExpressionValue(googlePayButton, "googlePayButton");
                Intrinsics.checkNotNullExpressionValue(showGooglePay, "it");
                if (showGooglePay.booleanValue()) {
                    isVisibleOrInvisible = true;
                } else {
                    isVisibleOrInvisible = false;
                }
                // True shows the Google Pay button. False sets it to GONE, which removes it from
                // the layout rather than leaving a blank space.
                googlePayButton.setVisibility(isVisibleOrInvisible ? 0 : 8);
                return;
            case 5:
                BasketFragment reviewFragment = this.fragment;
                Unit result = (Unit) obj;
                BasketFragment.Companion reviewCompanion = BasketFragment.Companion;
                Intrinsics.checkNotNullParameter(reviewFragment, "this$0");
                // When requestReview is not set only onCheckoutCompleted() runs; the review flow below runs only
                // when the flag is true.
                if (!reviewFragment.getVennConfig().getInfoConfig().requestReview) {
                    reviewFragment.onCheckoutCompleted();
                    return;
                }
                reviewFragment.onCheckoutCompleted();
                // The in-app review flow is requested from Play, and CaptureCallback gets the
                // finished task together with the manager and the fragment.
                ReviewManager reviewManager = ReviewManagerFactory.create(reviewFragment.requireActivity());
                Task requestReviewFlow = reviewManager.requestReviewFlow();
                Intrinsics.checkNotNullExpressionValue(requestReviewFlow, "manager.requestReviewFlow()");
                requestReviewFlow.addOnCompleteListener(new CaptureCallback(reviewManager, reviewFragment));
                return;
            default:
                // The purchase total is tracked together with the basket as it currently stands
                // and the currency code from config.
                BasketFragment analyticsFragment = this.fragment;
                BigDecimal total = (BigDecimal) obj;
                BasketFragment.Companion analyticsCompanion = BasketFragment.Companion;
                Intrinsics.checkNotNullParameter(analyticsFragment, "this$0");
                CheckoutAnalytics checkoutAnalytics = analyticsFragment.analytics;
                // analytics must be assigned before a total arrives, or an uninitialized-property
                // exception is thrown.
                if (checkoutAnalytics != null) {
                    List<BasketItem> basketItems = ((BasketManager) analyticsFragment.getBasketRepository()).getBasket();
                    Intrinsics.checkNotNullExpressionValue(total, "it");
                    String currency = analyticsFragment.getVennConfig().getInfoConfig().currencyCode;
                    ((AnalyticsTracker) checkoutAnalytics).trackPurchase(basketItems, total, currency);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("analytics");
                    throw null;
                }
        }
    }
}
