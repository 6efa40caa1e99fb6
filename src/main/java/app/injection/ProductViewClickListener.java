/*
 * Handles clicks on a ProductCardView by action code. Codes 0 and 1 open the card's current
 * product through its router and do nothing when no product is bound. Any other code launches a
 * coroutine that links the card's outfit button.
 */
package app.injection;

import android.view.View;

import com.dorravex.library.product.Product;

import app.checkout.BasketViewUtilsKt;

public final class ProductViewClickListener implements View.OnClickListener {
    /**
     * Chosen by the caller. Only 0 and 1 have their own cases, and every other value takes the
     * default branch.
     */
    public final int action;
    public final ProductCardView view;

    public ProductViewClickListener(ProductCardView productCardView, int action) {
        this.action = action;
        this.view = productCardView;
    }

    @Override
    public final void onClick(View clickedView) {
        switch (this.action) {
            case 0:
                ProductCardView cardView = this.view;
                Product product = cardView.getProduct();
                // The product is read at click time, so a card that has been rebound to another
                // product opens the new one.
                if (product != null) {
                    // Opens the product in the current task.
                    cardView.getRouter().openProduct(product.id, false);
                    return;
                }
                return;
            case 1:
                ProductCardView productCard = this.view;
                Product cardProduct = productCard.getProduct();
                if (cardProduct != null) {
                    productCard.getRouter().openProduct(cardProduct.id, false);
                    return;
                }
                return;
            default:
                ProductCardView outfitCard = this.view;
                // The coroutine runs in the card's lifecycle scope (its fragment's, or its
                // activity's), and it receives the card.
                BasketViewUtilsKt.findNavController(outfitCard).launchWhenCreated(
                        (scope, continuation) -> new OutfitButtonLinkCoroutine(outfitCard).linkOutfitButton(continuation));
                return;
        }
    }
}
