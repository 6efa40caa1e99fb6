package app.injection;

import android.view.View;

import com.dorravex.library.product.Product;

import app.ui.util.BasketDialogListener;

public final class ProductViewClickListener implements View.OnClickListener {
    public final int action;
    public final ProductCardView view;

    public ProductViewClickListener(ProductCardView productCardView, int action) {
        this.action = action;
        this.view = productCardView;
    }

    @Override
    public final void onClick(View clickedView) {
        // Actions 0 and 1 run identical code, so two different buttons can share one path; any
        // other value starts the outfit link coroutine.
        switch (this.action) {
            case 0:
                ProductCardView cardView = this.view;
                Product product = cardView.product;
                // A card with no product bound yet ignores the click instead of passing a missing
                // id to the router.
                if (product != null) {
                    // Passes the product id with false, 2 and null into setLoadingWithDefaults on
                    // the card's router.
                    BasketDialogListener.DefaultArgs.setLoadingWithDefaults(cardView.getRouter(), product.id, false, 2, null);
                    return;
                }
                return;
            case 1:
                ProductCardView productCard = this.view;
                Product cardProduct = productCard.product;
                if (cardProduct != null) {
                    BasketDialogListener.DefaultArgs.setLoadingWithDefaults(productCard.getRouter(), cardProduct.id, false, 2, null);
                    return;
                }
                return;
            default:
                ProductCardView outfitCard = this.view;
                // The coroutine runs on the scope mg.w_2.b returns for the card, and it receives
                // the card with a null second argument.
                mg.w_2.b(outfitCard).c(new OutfitButtonLinkCoroutine(outfitCard, null));
                return;
        }
    }
}
