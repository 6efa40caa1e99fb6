/*
 * Handles the results of a basket checkout as RxJava consumers, with mode choosing which stage a
 * value belongs to. Mode 0 takes a create-checkout response: on success it emits a web checkout
 * action and subscribes to fetchCheckout with a mode 2 handler; on failure it zeroes the items
 * named by InvalidBasket errors or reports the basket unavailable. Mode 1 takes an error, reports
 * unavailable and sets payment back to IDLE. Every other mode treats a completed checkout by
 * tracking the purchase, clearing the basket, resetting payment and closing the basket unless
 * config keeps it open.
 */
package presentation.basket.checkout;

import app.checkout3.CheckoutAnalytics;
import app.product.options.ProductState;
import app.product.options.QuantityState;
import checkout.CheckoutAction;
import checkout.CheckoutState;
import checkout.PaymentState;
import com.dorravex.model.BasketItem;
import com.dorravex.model.Checkout;
import com.dorravex.model.CheckoutUserError;
import com.dorravex.model.CreateCheckoutResponse;
import com.dorravex.presentation.basket.BasketViewModel;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

public final class BasketCheckoutHandler implements Consumer<Object> {

    // 0: checkout created, 1: checkout failed, otherwise: checkout completed
    public final int mode;
    /**
     * Every branch reports back only through this view model's mutable events and mutable view
     * state.
     */
    public final  BasketViewModel viewModel;

    @Override
    public final void accept(Object value) {
        switch (mode) {
            case 0:
                BasketViewModel checkoutViewModel = this.viewModel;
                CreateCheckoutResponse createCheckoutResponse = (CreateCheckoutResponse) value;
                Checkout checkout = createCheckoutResponse.getSuccess();
                if (checkout != null) {
                    String url = checkout.getWebUrl();
                    if (url == null) {
                        // A missing URL becomes an empty string so the web checkout action is
                        // still sent; a success whose getWebUrl() is null yields
                        // ToWebCheckout("").
                        url = "";
                    }
                    checkoutViewModel.getMutableEvents().setValue(new CheckoutAction.ToWebCheckout(url));
                    // The success is read again for its id; the fetch starts only when both the
                    // checkout and its id are non-null, otherwise the case simply ends.
                    Checkout latestCheckout = createCheckoutResponse.getSuccess();
                    if (latestCheckout != null) {
                        String checkoutId = latestCheckout.getId();
                        if (checkoutId != null) {
                            CompositeDisposable compositeDisposable = new CompositeDisposable();
                            // Each value emitted by the fetch runs a new handler in mode 2, the
                            // completed-checkout branch below; errors are only logged, and the
                            // disposable holding this subscription is disposed when the stream
                            // completes.
                            compositeDisposable.add(checkoutViewModel.getBasketService().fetchCheckout(checkoutId).doOnNext(new BasketCheckoutHandler(checkoutViewModel, 2)).doOnError(error -> Timber.e(error)).doOnComplete(compositeDisposable::dispose).subscribe());
                            break;
                        }
                    }
                } else {
                    // With no success, only user errors whose type equals InvalidBasket are kept
                    // for the removal path.
                    Iterable iterable = createCheckoutResponse.getUserErrors();
                    ArrayList destination = new ArrayList();
                    for (Object element : iterable) {
                        if (Intrinsics.areEqual(((CheckoutUserError) element).getUserErrorType(), "InvalidBasket")) {
                            destination.add(element);
                        }
                    }
                    // Each kept error that names both a product and a variation sets that basket
                    // item to quantity 0, then Removed is emitted once; an error missing either id
                    // changes nothing but still leads to Removed. For example, one InvalidBasket
                    // error with both ids gives one update and Removed, while only other error
                    // types give Unavailable.
                    if (!destination.isEmpty()) {
                        Iterator it = destination.iterator();
                        while (it.hasNext()) {
                            CheckoutUserError checkoutUserError = (CheckoutUserError) it.next();
                            String productId = checkoutUserError.getInvalidBasketItemProductId();
                            String variationId = checkoutUserError.getInvalidBasketItemVariationId();
                            if (productId != null && variationId != null) {
                                checkoutViewModel.getBasketRepository().updateItem(productId, variationId, 0);
                            }
                        }
                        checkoutViewModel.getMutableEvents().setValue(CheckoutAction.Removed.INSTANCE);
                        break;
                    } else {
                        checkoutViewModel.getMutableEvents().setValue(CheckoutAction.Unavailable.INSTANCE);
                        break;
                    }
                }
                break;
            case 1:
                BasketViewModel failedViewModel = this.viewModel;
                Throwable throwable = (Throwable) value;
                // Unavailable is emitted for every error, before and regardless of the current
                // view state.
                failedViewModel.getMutableEvents().setValue(CheckoutAction.Unavailable.INSTANCE);
                // Only a Ready state is reset; for any other state, or null, the branch ends after
                // the event.
                Object failedState = failedViewModel.getMutableViewState().getValue();
                boolean failedIsReady = failedState instanceof CheckoutState.Ready;
                Object failedReadyState = failedState;
                if (!failedIsReady) {
                    failedReadyState = null;
                }
                CheckoutState.Ready ready = (CheckoutState.Ready) failedReadyState;
                if (ready != null) {
                    // The copy keeps total, items, upsells, payment options and messages, changing
                    // only the payment state to IDLE.
                    failedViewModel.getMutableViewState().setValue(ready.copy(ready.getBasketTotal(), ready.getItems(), ready.getUpsellProducts(), ready.getPaymentMethodOptions(), PaymentState.IDLE, ready.getMessages()));
                    break;
                }
                break;
            default:
                BasketViewModel completedViewModel = this.viewModel;
                Unit unit = (Unit) value;
                // Purchase tracking needs a Ready state for items and total; without one, tracking
                // is skipped but the basket is still cleared below.
                Object purchasedState = completedViewModel.getMutableViewState().getValue();
                boolean purchasedIsReady = purchasedState instanceof CheckoutState.Ready;
                Object purchasedReadyState = purchasedState;
                if (!purchasedIsReady) {
                    purchasedReadyState = null;
                }
                CheckoutState.Ready purchasedReady = (CheckoutState.Ready) purchasedReadyState;
                if (purchasedReady != null) {
                    CheckoutAnalytics analyticsTracker = completedViewModel.getCheckoutAnalytics();
                    Iterable items = purchasedReady.getItems();
                    // Capacity comes from the items' size, or 10 when that size is unknown; each
                    // product becomes a BasketItem of id, variation id and quantity.
                    ArrayList<BasketItem> products = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                    for (ProductState productState : (Iterable<ProductState>) items) {
                        // Assumes that every item's quantity state is Known; any other state
                        // throws ClassCastException.
                        QuantityState.Known selected = (QuantityState.Known) productState.getBasketQuantity();
                        products.add(new BasketItem(productState.getId(), selected.getVariationId(), selected.getQuantity()));
                    }
                    BigDecimal bigDecimal = purchasedReady.getBasketTotal();
                    // The currency code is read from the info config and sent with the basket
                    // total.
                    String currencyCode = completedViewModel.getVennConfig().getInfoConfig().currencyCode;
                    CheckoutAnalytics analyticsService = analyticsTracker;
                    analyticsService.trackPurchase(products, bigDecimal, currencyCode);
                }
                // The view state is read again after clearing instead of reusing purchasedReady,
                // so the IDLE copy starts from whatever state is current at that point.
                completedViewModel.getBasketRepository().clearBasket();
                Object clearedState = completedViewModel.getMutableViewState().getValue();
                boolean clearedIsReady = clearedState instanceof CheckoutState.Ready;
                Object clearedReadyState = clearedState;
                if (!clearedIsReady) {
                    clearedReadyState = null;
                }
                CheckoutState.Ready clearedReady = (CheckoutState.Ready) clearedReadyState;
                if (clearedReady != null) {
                    PaymentState idle = PaymentState.IDLE;
                    completedViewModel.getMutableViewState().setValue(clearedReady.copy(clearedReady.getBasketTotal(), clearedReady.getItems(), clearedReady.getUpsellProducts(), clearedReady.getPaymentMethodOptions(), idle, clearedReady.getMessages()));
                }
                // Closed is emitted only when the config does not ask to keep the basket open
                // after checkout.
                if (!completedViewModel.getVennConfig().getInfoConfig().keepBasketOpenAfterCheckout) {
                    completedViewModel.getMutableEvents().setValue(CheckoutAction.Closed.INSTANCE);
                }
                break;
        }
    }

    /**
     * mode picks the branch taken in accept and never changes after construction.
     */
    public BasketCheckoutHandler(BasketViewModel basketViewModel, int mode) {
        this.mode = mode;
        this.viewModel = basketViewModel;
    }

}
