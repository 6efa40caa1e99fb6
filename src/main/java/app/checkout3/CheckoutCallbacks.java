/*
 * One class acts as an RxJava predicate, error consumer and basket-to-number function, with each
 * shared instance carrying a kind number. In apply and test the switch has only a default branch,
 * so every instance behaves the same there. test passes a checkout whose completedAt is non-null
 * and non-empty, and apply totals item quantities. accept logs the throwable through Timber in
 * both of its branches.
 */
package app.checkout3;

import com.dorravex.model.BasketItem;
import com.dorravex.model.Checkout;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import java.util.ArrayList;
import java.util.List;

public final class CheckoutCallbacks implements Predicate<Checkout>, Consumer<Throwable>, Function<List<BasketItem>, Integer> {
    /**
     * Each shared instance differs only in its kind value; the name does not change what apply or
     * test compute.
     */
    public static final CheckoutCallbacks bookmarkErrorHandler = new CheckoutCallbacks(0);
    public static final CheckoutCallbacks loggingErrorHandler = new CheckoutCallbacks(1);
    public static final CheckoutCallbacks checkoutTokenFilter = new CheckoutCallbacks(2);
    public static final CheckoutCallbacks basketItemIds = new CheckoutCallbacks(3);
    // Selects the error handling in accept: 1 logs, every other kind logs as the bookmark view does
    public final int kind;

    @Override
    public final Integer apply(List<BasketItem> obj) {
        switch (this.kind) {
            default:
                List<BasketItem> items = obj;
                Intrinsics.checkNotNullParameter(items, "it");
                // Collects each item's quantity, then sums them: quantities 2, 1 and 3 give 6, and
                // an empty list gives 0.
                ArrayList<Integer> quantities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                for (BasketItem basketItem : items) {
                    quantities.add(Integer.valueOf(basketItem.getQuantity()));
                }
                return CollectionsKt.sumOfInt(quantities);
        }
    }

    @Override
    public final void accept(Throwable obj) {
        switch (this.kind) {
            default:
                Timber.e(obj);
                return;
            case 1:
                Throwable throwable = obj;
                Timber.e(throwable);
                return;
        }
    }

    @Override
    public final boolean test(Checkout obj) {
        Checkout checkout = obj;
        switch (this.kind) {
            default:
                // A null checkout fails this check with an exception before completedAt is read.
                Intrinsics.checkNotNullParameter(checkout, "it");
                String orderId = checkout.getCompletedAt();
                // A null or zero-length completedAt fails the filter, so only checkouts with some
                // completedAt text pass.
                return !(orderId == null || orderId.length() == 0);
        }
    }

    public CheckoutCallbacks(int kind) {
        this.kind = kind;
    }
}
