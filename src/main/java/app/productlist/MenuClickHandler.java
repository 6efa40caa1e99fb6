/*
 * Handles clicks on the product list screen, with kind choosing the action when the handler is
 * constructed. Kinds 0 and 1 both open the category of a Category2 feed source. Kind 2 pops the
 * parent fragment manager's back stack, kind 3 flips the list orientation in the view model's
 * Ready state, and any other kind closes the screen through the router.
 */
package app.productlist;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.dorravex.presentation.plp.ProductsListViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.productlist2.ProductListState;
import app.product.options.Orientation;
import plp.aggregation.FeedSource;

public final class MenuClickHandler implements View.OnClickListener {

    /**
     * Fragment whose args, router, view model and fragment manager the actions use.
     */
    public final ProductListFragment owner;

    /**
     * Set once in the constructor; any value other than 0 to 3 falls through to the close action.
     */
    public final int kind;

    public MenuClickHandler(ProductListFragment fragment, int i) {
        this.kind = i;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ProductListFragment fragment = this.owner;
                ProductListFragment.Companion companion = ProductListFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                String catId = null;
                FeedSource feedSource = fragment.getArgs().feedSource;
                // Only a Category2 feed source carries a category id; for any other source, or a
                // null id, the click does nothing.
                FeedSource.Category2 category = feedSource instanceof FeedSource.Category2 ? (FeedSource.Category2) feedSource : null;
                if (category != null) {
                    catId = category.categoryId;
                }
                if (catId != null) {
                    fragment.getRouter().navigateToCategory(catId);
                    break;
                }
                break;
            }
            case 1: {
                ProductListFragment fragment = this.owner;
                ProductListFragment.Companion companion2 = ProductListFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                String catId2 = null;
                FeedSource feedSource2 = fragment.getArgs().feedSource;
                // Same behaviour as kind 0: navigate when the feed source is a Category2 with a
                // non-null id, otherwise ignore the click.
                FeedSource.Category2 category2 = feedSource2 instanceof FeedSource.Category2 ? (FeedSource.Category2) feedSource2 : null;
                if (category2 != null) {
                    catId2 = category2.categoryId;
                }
                if (catId2 != null) {
                    fragment.getRouter().navigateToCategory(catId2);
                    break;
                }
                break;
            }
            case 2: {
                Fragment fragment = this.owner;
                ProductListFragment.Companion companion3 = ProductListFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // popBackStack is asynchronous in AndroidX, so the pop takes effect after this
                // handler returns.
                fragment.getParentFragmentManager().popBackStack();
            }
                break;
            case 3: {
                ProductListFragment fragment = this.owner;
                ProductListFragment.Companion companion4 = ProductListFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ProductsListViewModel productsListViewModel = fragment.getViewModel();
                Object productListState = productsListViewModel.state.getValue();
                // If the list is not in the Ready state, the click is ignored.
                ProductListState.Ready ready = productListState instanceof ProductListState.Ready ? (ProductListState.Ready) productListState : null;
                if (ready != null) {
                    MutableLiveData<ProductListState> mutableState = productsListViewModel.mutableState;
                    ProductListState.Ready readyCopy = ready;
                    Orientation orientation = ready.orientation;
                    Orientation orientation2 = Orientation.HORIZONTAL;
                    // Stores a copy of the current Ready state with its orientation toggled:
                    // HORIZONTAL becomes VERTICAL, and any other orientation becomes HORIZONTAL.
                    // setValue must run on the main thread, which is where click callbacks are
                    // delivered.
                    mutableState.setValue(
                        ProductListState.Ready.copy$default(readyCopy, null, null,
                            orientation == orientation2 ? Orientation.VERTICAL : orientation2, null, 0, false, false, 123
                        )
                    );
                    break;
                }
                break;
            }
            default: {
                ProductListFragment fragment = this.owner;
                ProductListFragment.Companion companion5 = ProductListFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getRouter().close();
            }
                break;
        }
    }
}
