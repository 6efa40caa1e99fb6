package app.ui;

import adapters.ProductAdapterWrapper;

import com.dorravex.android.ui.common.widget.BasketRowView;
import com.dorravex.model.BasketItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps basket items to their product ids and hands the loaded products to the row's adapter.
 */
public final class BasketItemsUpdater implements zk.e_2, zk.d_2 {
    public final BasketRowView view;

    public BasketItemsUpdater(BasketRowView basketRowView, int variant) {
        this.view = basketRowView;
    }

    @Override
    public Object a(Object basketItems) throws InterruptedException {
        BasketRowView basketRowView = this.view;
        List<BasketItem> items = (List<BasketItem>) basketItems;
        BasketRowView.Companion companion = BasketRowView.Companion;
        // Presized to the item count; the 10 is the size used when it is not known.
        ArrayList<String> productIds = new ArrayList<>(xl.q_2.x(items, 10));
        for (BasketItem item : items) {
            productIds.add(item.productId);
        }
        return kotlinx.coroutines.a_2.g(null, new LoadBasketProductsSuspend(basketRowView, productIds, null), 1, null);
    }

    @Override
    public void c(Object obj) {
        BasketRowView basketRowView = this.view;
        List list = (List) obj;
        BasketRowView.Companion companion = BasketRowView.Companion;
        ProductAdapterWrapper productAdapterWrapper = basketRowView.getProductAdapterWrapper();
        productAdapterWrapper.setProducts(list);
    }
}
