package app.checkout3;

import com.dorravex.model.BasketItem;
import com.dorravex.model.Checkout;
import com.dorravex.ui.basket.BookmarkView;
import com.dorravex.ui.views.BasketToolbarButtonView;

import app.collections.CollectionUtils;
import app.collections.ListUtils;
import app.functions.Action2;
import app.functions.Consumer;
import app.functions.Predicate;
import app.internal.Intrinsics;
import timber.log.Timber;
import java.util.ArrayList;
import java.util.List;

/**
 * One class shared by four singletons; kind picks the behaviour only in accept, while apply and
 * test behave the same for every kind.
 */
public final class CheckoutCallbacks implements Predicate, Consumer, Action2 {
    public static final CheckoutCallbacks bookmarkErrorHandler = new CheckoutCallbacks(0);
    public static final CheckoutCallbacks loggingErrorHandler = new CheckoutCallbacks(1);
    public static final CheckoutCallbacks checkoutTokenFilter = new CheckoutCallbacks(2);
    public static final CheckoutCallbacks basketItemIds = new CheckoutCallbacks(3);
    // Selects the error handling in accept: 1 logs, every other kind goes to the bookmark view
    public final int kind;

    /**
     * Returns the total quantity across items, so a basket with two lines of quantities 2 and 3
     * gives 5.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            default:
                List<BasketItem> items = (List) obj;
                // Reads a static of BasketToolbarButtonView; the value is not used afterwards.
                int stable = BasketToolbarButtonView.stable;
                Intrinsics.checkNotNullParameter(items, "it");
                ArrayList<Integer> quantities = new ArrayList<>(CollectionUtils.sizeOrDefault(items, 10));
                for (BasketItem basketItem : items) {
                    quantities.add(Integer.valueOf(basketItem.quantity));
                }
                return ListUtils.sum(quantities);
        }
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            default:
                BookmarkView.logError((Throwable) obj);
                return;
            case 1:
                Throwable throwable = (Throwable) obj;
                Timber.e(throwable);
                return;
        }
    }

    @Override
    public final boolean test(Object obj) {
        Checkout checkout = (Checkout) obj;
        switch (this.kind) {
            default:
                Intrinsics.checkNotNullParameter(checkout, "it");
                String orderId = checkout.orderId;
                return !(orderId == null || orderId.length() == 0);
        }
    }

    public CheckoutCallbacks(int kind) {
        this.kind = kind;
    }
}
