package app.checkout2;

import app.navigation.Navigator;

import com.dorravex.library.product.Product;
import com.dorravex.model.Category;

/**
 * Success handler for fetch-by-handle, where kind 0 opens a product and any other value opens a
 * category.
 */
public final class FetchSuccessConsumer implements zk.d_2 {
    public final int kind;

    public final WebViewFragment owner;

    public FetchSuccessConsumer(WebViewFragment webViewFragment, int kind) {
        this.kind = kind;
        this.owner = webViewFragment;
    }

    @Override
    public final void c(Object object) {
        switch (this.kind) {
            default: {
                Category category = (Category) object;
                // The navigator is given only the category id, and the remaining arguments are
                // defaults.
                Navigator.DefaultImpls.openCategory$default(this.owner.getNavigator(), category.id, null, false, 6, null);
                this.owner.setLoadingVisible(false);
                return;
            }
            case 0: {
                Product product = (Product) object;
                // The navigator is given only the product id, and the remaining arguments are
                // defaults.
                Navigator.DefaultImpls.openProduct$default(this.owner.getNavigator(), product.id, false, 2, null);
                this.owner.setLoadingVisible(false);
            }
        }
    }
}
