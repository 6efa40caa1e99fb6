/*
 * Serves as two steps of an RxJava chain for a basket row. apply maps a list of basket items to
 * their product IDs and blocks its thread while a coroutine loads those products. accept casts its
 * input to a list and adds it to the row's product adapter.
 */
package app.ui;

import app.product.list.ProductAdapterWrapper;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import com.dorravex.android.ui.common.widget.BasketRowView;
import com.dorravex.model.BasketItem;

import java.util.ArrayList;
import java.util.List;

public final class BasketItemsUpdater implements Function<Object, Object>, Consumer<Object> {
    public final BasketRowView view;

    public BasketItemsUpdater(BasketRowView basketRowView, int variant) {
        this.view = basketRowView;
    }

    @Override
    public Object apply(Object basketItems) throws InterruptedException {
        BasketRowView basketRowView = this.view;
        List<BasketItem> items = (List<BasketItem>) basketItems;
        BasketRowView.Companion companion = BasketRowView.Companion;
        // The ID list is presized to the number of basket items and keeps their order.
        ArrayList<String> productIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (BasketItem item : items) {
            productIds.add(item.getProductId());
        }
        // runBlocking holds the calling thread until the load finishes and returns its result as
        // apply's output; an exception from the load is rethrown here.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new LoadBasketProductsSuspend(basketRowView, productIds).invoke(continuation));
    }

    @Override
    public void accept(Object obj) {
        BasketRowView basketRowView = this.view;
        List list = (List) obj;
        BasketRowView.Companion companion = BasketRowView.Companion;
        ProductAdapterWrapper productAdapterWrapper = basketRowView.getProductAdapterWrapper();
        productAdapterWrapper.addProducts(list);
    }
}
