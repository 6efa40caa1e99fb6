/*
 * Routes a click on a basket item view to one of two actions, chosen by the integer given at
 * construction, and reads the item's product data through the view it holds.
 */
package app.basket;

import android.view.View;
import android.widget.Toast;

import com.lazyoaf.android.R;
import com.dorravex.ui.basket.BasketItemViewV2;

import app.ui.util.BasketDialogListener;

public final class BasketItemClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; only 0 is special, so 1, 2 or a negative value all take the
     * wishlist path.
     */
    public final int action;
    public final BasketItemViewV2 itemView;

    public BasketItemClickListener(BasketItemViewV2 basketItemViewV2, int action) {
        this.action = action;
        this.itemView = basketItemViewV2;
    }

    // Action 0 opens the basket dialog for the item; any other action adds it to the wishlist.
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                BasketItemViewV2 basketItemViewV2 = this.itemView;
                // Both the product id and the variation id are passed, so the dialog can target
                // the exact variation of the product.
                basketItemViewV2.getRouter().onDialogType(basketItemViewV2.getBasketItem().product.id, basketItemViewV2.getBasketItem().variationId, BasketDialogListener.DialogType.DialogTypeBasket);
                return;
            }
            default: {
                BasketItemViewV2 basketItemViewV2 = this.itemView;
                basketItemViewV2.getBookmarkRepository().toggleBookmark(basketItemViewV2.getBasketItem().product.id, null);
                // A duration of 0 is Toast.LENGTH_SHORT; the toast shows after the toggle call
                // returns, whatever that call did.
                Toast.makeText(basketItemViewV2.getContext(), R.string.added_to_wishlist, 0).show();
                return;
            }
        }
    }
}
