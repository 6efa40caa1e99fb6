/*
 * Routes a fetched item to its screen through the fragment's router, then hides the loading
 * indicator. The kind field says which type was fetched.
 */
package app.checkout2;

import io.reactivex.functions.Consumer;

import com.dorravex.library.product.Product;
import com.dorravex.model.Category;

public final class FetchSuccessConsumer implements Consumer<Object> {
    public final int kind;

    public final WebViewFragment owner;

    public FetchSuccessConsumer(WebViewFragment webViewFragment, int kind) {
        this.kind = kind;
        this.owner = webViewFragment;
    }

    @Override
    public final void accept(Object object) {
        // Kind must match the emitted object: 0 expects a Product and opens it by id. Any other
        // kind expects a Category and navigates to it; a mismatched object fails the cast.
        switch (this.kind) {
            default: {
                Category category = (Category) object;
                this.owner.getRouter().navigateCategory(category.getId(), null, false);
                this.owner.setLoadingVisible(false);
                return;
            }
            case 0: {
                Product product = (Product) object;
                this.owner.getRouter().openProduct(product.id, false);
                this.owner.setLoadingVisible(false);
            }
        }
    }
}
