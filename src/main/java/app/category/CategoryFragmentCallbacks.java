/*
 * Serves as the fragment counterpart of the category Rx callbacks: one class acts as a
 * query-to-products Function and as two Consumers chosen by a type code. apply bridges the product
 * service's observeProducts stream for a category query into an Observable of product lists.
 * accept with type 0 stores the loaded Category on the fragment. When the store config turns on
 * usePreferredCollectionHandle, it also records the category's handle as the preferred collection
 * handle. Any other type binds a product list into the fragment's views and reads back the
 * Category that type 0 stored, so the category callback must run before any product list arrives.
 */
package app.category;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.StoreConfig;
import app.images.ImagePreferenceContext;
import app.product.ProductQuery;
import app.product.ProductsService;
import app.product.ui.ProductListBinderKt;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.rx2.RxConvertKt;
import timber.log.Timber;

import com.lazyoaf.android.R;
import com.dorravex.model.Category;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryFragmentCallbacks implements Consumer<Object>, Function<Object, ObservableSource<List<com.dorravex.library.product.Product>>> {
    /**
     * 0 picks the category consumer and any other value picks the product-list consumer; apply
     * never reads it.
     */
    public final int type;
    public final CategoryFragment fragment;

    @Override
    public ObservableSource<List<com.dorravex.library.product.Product>> apply(Object t) {
        CategoryFragment categoryFragment = fragment;
        ProductQuery.Category query = (ProductQuery.Category) t;
        CategoryFragment.Companion companion = CategoryFragment.Companion;
        // Rejects a null fragment or query with an exception before the service is touched.
        Intrinsics.checkNotNullParameter(categoryFragment, "this$0");
        Intrinsics.checkNotNullParameter(query, "it");
        ProductsService productsService = categoryFragment.productsService;
        if (productsService != null) {
            // The coroutine stream is converted to a Flowable with no added context, then to an
            // Observable, so every new product list flows down the chain.
            return Observable.fromPublisher(RxConvertKt.asFlowable(productsService.observeProducts(query), EmptyCoroutineContext.INSTANCE));
        }
        // Reached only when productsService was never injected; this call always throws, so the
        // throw null below never runs.
        Intrinsics.throwUninitializedPropertyAccessException("productsService");
        throw null;
    }

    @Override
    public void accept(Object t) {
        int type = this.type;
        switch (type) {
            case 0: {
                CategoryFragment categoryFragment = fragment;
                Category category = (Category) t;
                // Stored first, since the product-list branch later asserts that the category is
                // non-null.
                categoryFragment.setCategory(category);
                StoreConfig storeConfig = categoryFragment.vennConfig;
                // The config here is a field of its own, so a missing vennConfig throws even
                // before the feature flag is checked.
                if (storeConfig != null) {
                    if (storeConfig.getInfoConfig().usePreferredCollectionHandle) {
                        Timber.d(Intrinsics.stringPlus("Setting preferred collection handle: ", category.getHandle()));
                        // The preferred handle is kept on the ImagePreferenceContext held in the
                        // analyticsTracker field; if that field is unset while the flag is on,
                        // this throws.
                        ImagePreferenceContext imagePreferenceContext = categoryFragment.analyticsTracker;
                        if (imagePreferenceContext != null) {
                            imagePreferenceContext.preferredCollectionHandle = category.getHandle();
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("imagePreferenceContext");
                            throw null;
                        }
                    }
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("vennConfig");
                    throw null;
                }
            }
            default: {
                // Any type other than 0 treats t as the product list for the fragment's current
                // category.
                CategoryFragment categoryFragment = fragment;
                List productResults = (List) t;
                ProductsService productsService = categoryFragment.productsService;
                if (productsService == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("productsService");
                    throw null;
                }
                // getView() returns null once the fragment's view is gone. A late emission then
                // has no views to bind and is dropped instead of binding to a stale
                // layout.
                View rootForList = categoryFragment.getView();
                if (rootForList == null) {
                    return;
                }
                RecyclerView recyclerView = rootForList == null ? null : (RecyclerView) rootForList.findViewById(R.id.recyclerView);
                View rootForNoResults = categoryFragment.getView();
                TextView noResultsView = rootForNoResults == null ? null : (TextView) rootForNoResults.findViewById(R.id.noResultsView);
                View rootForProgress = categoryFragment.getView();
                ProgressBar progressBar = rootForProgress == null ? null : (ProgressBar) rootForProgress.findViewById(R.id.productResultsProgressBar);
                Category category = categoryFragment.getCategory();
                // Throws if a product list arrives before the type 0 callback has stored a
                // category.
                Intrinsics.checkNotNull(category);
                ProductQuery.Category query = new ProductQuery.Category(category);
                // Each view must exist in the inflated layout; a missing id fails here, naming the
                // view, rather than inside the binder.
                Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                Intrinsics.checkNotNullExpressionValue(progressBar, "productResultsProgressBar");
                Intrinsics.checkNotNullExpressionValue(noResultsView, "noResultsView");
                // Hands the rebuilt query, the results, the service and the three views to the
                // same shared binder the activity uses.
                ProductListBinderKt.bindProducts(query, productResults, productsService, recyclerView, progressBar, noResultsView);
                return;
            }
        }
    }

    /**
     * The type is fixed for the instance's lifetime; one fragment can back several instances with
     * different types.
     */
    public CategoryFragmentCallbacks(CategoryFragment categoryFragment, int type) {
        this.type = type;
        this.fragment = categoryFragment;
    }
}
