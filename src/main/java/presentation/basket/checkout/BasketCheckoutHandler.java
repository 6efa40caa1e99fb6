package presentation.basket.checkout;

import analytics.AnalyticsService;
import app.core.AnalyticsTracker;
import app.product.options.ProductState;
import app.product.options.QuantityState;
import basket3.BasketManager;
import checkout.CheckoutAction;
import checkout.CheckoutState;
import checkout.PaymentState;
import com.dorravex.model.BasketItem;
import com.dorravex.model.Checkout;
import com.dorravex.model.CheckoutUserError;
import com.dorravex.model.CreateCheckoutResponse;
import com.dorravex.presentation.basket.BasketViewModel;
import disposables.DisposeAction;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import logging.ErrorLogger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * One consumer class with three roles chosen by mode; mode 2 instances are made in mode 0 to react
 * to checkout updates.
 */
public final class BasketCheckoutHandler implements Consumer {

    // 0: checkout created, 1: checkout failed, otherwise: checkout completed
    public final int mode;
    public final  BasketViewModel viewModel;

    @Override
    public final void accept(Object value) {
        switch (mode) {
            case 0:
                BasketViewModel checkoutViewModel = this.viewModel;
                CreateCheckoutResponse createCheckoutResponse = (CreateCheckoutResponse) value;
                Checkout checkout = createCheckoutResponse.checkout;
                // With no checkout in the response, the errors list decides the outcome:
                // invalid-basket errors remove items, and anything else reports unavailable.
                if (checkout != null) {
                    String url = checkout.url;
                    if (url == null) {
                        // A missing url becomes an empty string, so the web checkout action is
                        // still sent.
                        url = "";
                    }
                    checkoutViewModel.checkoutActions.setValue(new CheckoutAction.ToWebCheckout(url));
                    Checkout latestCheckout = createCheckoutResponse.checkout;
                    if (latestCheckout != null) {
                        String checkoutId = latestCheckout.id;
                        if (checkoutId != null) {
                            // The observer disposes its own container on completion; an error is
                            // only logged.
                            CompositeDisposable compositeDisposable = new CompositeDisposable();
                            compositeDisposable.add(checkoutViewModel.checkoutRepository.observeCheckout(checkoutId).doOnNext(new BasketCheckoutHandler(checkoutViewModel, 2)).doOnError(ErrorLogger.LOG_ERROR).doOnComplete(new DisposeAction(compositeDisposable, 4)).subscribe());
                            break;
                        }
                    }
                } else {
                    Iterable iterable = createCheckoutResponse.errors;
                    ArrayList destination = new ArrayList();
                    for (Object element : iterable) {
                        if (Intrinsics.areEqual(((CheckoutUserError) element).code, "InvalidBasket")) {
                            destination.add(element);
                        }
                    }
                    if (!destination.isEmpty()) {
                        Iterator it = destination.iterator();
                        while (it.hasNext()) {
                            CheckoutUserError checkoutUserError = (CheckoutUserError) it.next();
                            String productId = checkoutUserError.productId;
                            String variationId = checkoutUserError.variationId;
                            // Errors without both a product id and a variation id are skipped,
                            // though the Removed action is still sent.
                            if (productId != null && variationId != null) {
                                ((BasketManager) checkoutViewModel.basketRepository).updateItem(productId, variationId, 0);
                            }
                        }
                        checkoutViewModel.checkoutActions.setValue(CheckoutAction.Removed.INSTANCE);
                        break;
                    } else {
                        checkoutViewModel.checkoutActions.setValue(CheckoutAction.Unavailable.INSTANCE);
                        break;
                    }
                }
                break;
            case 1:
                BasketViewModel failedViewModel = this.viewModel;
                Throwable throwable = (Throwable) value;
                // Only a Ready state has its payment state reset to idle; any other state is left
                // as it is.
                failedViewModel.checkoutActions.setValue(CheckoutAction.Unavailable.INSTANCE);
                Object failedState = failedViewModel.checkoutState.getValue();
                boolean failedIsReady = failedState instanceof CheckoutState.Ready;
                Object failedReadyState = failedState;
                if (!failedIsReady) {
                    failedReadyState = null;
                }
                CheckoutState.Ready ready = (CheckoutState.Ready) failedReadyState;
                if (ready != null) {
                    // The mask 47 keeps every field except the payment state, which is replaced
                    // with IDLE.
                    failedViewModel.checkoutState.setValue(CheckoutState.Ready.copy$default(ready, null, null, null, null, PaymentState.IDLE, null, 47));
                    break;
                }
                break;
            default:
                BasketViewModel completedViewModel = this.viewModel;
                Unit unit = (Unit) value;
                Object purchasedState = completedViewModel.checkoutState.getValue();
                boolean purchasedIsReady = purchasedState instanceof CheckoutState.Ready;
                Object purchasedReadyState = purchasedState;
                if (!purchasedIsReady) {
                    purchasedReadyState = null;
                }
                CheckoutState.Ready purchasedReady = (CheckoutState.Ready) purchasedReadyState;
                // Analytics runs only in the Ready state, and is read before the basket is
                // cleared, so it sees the purchased items.
                if (purchasedReady != null) {
                    AnalyticsTracker analyticsTracker = completedViewModel.analyticsTracker;
                    Iterable items = purchasedReady.items;
                    ArrayList<BasketItem> products = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                    for (ProductState productState : (Iterable<ProductState>) items) {
                        // Assumes that every item's quantity state is Selected; any other state
                        // throws ClassCastException.
                        QuantityState.Selected selected = (QuantityState.Selected) productState.quantityState;
                        products.add(new BasketItem(productState.productId, selected.variationId, selected.quantity));
                    }
                    BigDecimal bigDecimal = purchasedReady.basketTotal;
                    String currencyCode = completedViewModel.configRepository.getConfig().currencyCode;
                    AnalyticsService analyticsService = (AnalyticsService) analyticsTracker;
                    analyticsService.trackPurchase(products, bigDecimal, currencyCode);
                }
                ((BasketManager) completedViewModel.basketRepository).clearBasket();
                Object clearedState = completedViewModel.checkoutState.getValue();
                boolean clearedIsReady = clearedState instanceof CheckoutState.Ready;
                Object clearedReadyState = clearedState;
                if (!clearedIsReady) {
                    clearedReadyState = null;
                }
                CheckoutState.Ready clearedReady = (CheckoutState.Ready) clearedReadyState;
                if (clearedReady != null) {
                    PaymentState idle = PaymentState.IDLE;
                    completedViewModel.checkoutState.setValue(CheckoutState.Ready.copy$default(clearedReady, null, null, null, null, idle, null, 47));
                }
                // The basket closes after checkout unless config says to keep it open.
                if (!completedViewModel.configRepository.getConfig().keepBasketOpenAfterCheckout) {
                    completedViewModel.checkoutActions.setValue(CheckoutAction.Closed.INSTANCE);
                }
                break;
        }
    }

    public BasketCheckoutHandler(BasketViewModel basketViewModel, int mode) {
        this.mode = mode;
        this.viewModel = basketViewModel;
    }

}
