/*
 * Serves as the Rx callbacks for CategoryActivity's product screen, with one class standing in for
 * several lambdas chosen by a type code. As a Function, apply turns a category query into an
 * Observable of product lists by bridging the product service's observeProducts stream. As a
 * Consumer, accept with type 0 stores a loaded Category on the activity, retitles the screen and
 * may record the category's handle as the preferred collection handle. Any other type binds a
 * product list into the activity's views. That binding reads back the Category stored by type 0,
 * so the category callback must run first.
 */
package app.category;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import com.dorravex.android.ui.category.CategoryActivity;
import com.dorravex.model.Category;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Both interfaces share the same activity and type code; apply ignores the type, while accept
 * branches on it.
 */
public final class CategoryCallbacks implements Consumer<Object>, Function<Object, ObservableSource<List<com.dorravex.library.product.Product>>> {
    /**
     * 0 selects the category consumer and every other value selects the product-list consumer.
     */
    public final int type;
    public final CategoryActivity activity;

    @Override
    public ObservableSource<List<com.dorravex.library.product.Product>> apply(Object t) {
        CategoryActivity categoryActivity = activity;
        ProductQuery.Category query = (ProductQuery.Category) t;
        CategoryActivity.Companion companion = CategoryActivity.Companion;
        // Throws before the service is touched if the activity or the query is null.
        Intrinsics.checkNotNullParameter(categoryActivity, "this$0");
        Intrinsics.checkNotNullParameter(query, "it");
        ProductsService productsService = categoryActivity.productRepository;
        if (productsService != null) {
            // The coroutine stream is converted to a Flowable with no added context and then to an
            // Observable, so each new product list flows down the chain.
            return Observable.fromPublisher(RxConvertKt.asFlowable(productsService.observeProducts(query), EmptyCoroutineContext.INSTANCE));
        }
        // Reached only when productsService was never injected; this call always throws, so the
        // throw null below never runs.
        Intrinsics.throwUninitializedPropertyAccessException("productsService");
        throw null;
    }

    @Override
    public void accept(Object t) {
        switch (type) {
            case 0: {
                CategoryActivity categoryActivity = activity;
                Category it = (Category) t;
                // Stored first because the product-list branch later reads the category back and
                // asserts it is non-null.
                categoryActivity.setCategory(it);
                categoryActivity.updateTitle(it.getName());
                // The handle is recorded only when the store config enables
                // usePreferredCollectionHandle; otherwise the branch ends after the title update.
                if (categoryActivity.getVennConfig().getInfoConfig().usePreferredCollectionHandle) {
                    Timber.d(Intrinsics.stringPlus("Setting preferred collection handle: ", it.getHandle()));
                    ImagePreferenceContext imagePreferenceContext = categoryActivity.listingService;
                    // If the flag is on but listingService was never set, this throws instead of
                    // skipping the handle.
                    if (imagePreferenceContext != null) {
                        imagePreferenceContext.preferredCollectionHandle = it.getHandle();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("imagePreferenceContext");
                        throw null;
                    }
                }
                return;
            }
            // Any type other than 0 treats t as the product list to show.
            default: {
                CategoryActivity categoryActivity = activity;
                List productResults = (List) t;
                ProductsService productsService = categoryActivity.productRepository;
                if (productsService == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("productsService");
                    throw null;
                }
                RecyclerView recyclerView = (RecyclerView) categoryActivity.findViewById(R.id.recyclerView);
                TextView noResultsView = (TextView) categoryActivity.findViewById(R.id.noResultsView);
                ProgressBar progressBar = (ProgressBar) categoryActivity.findViewById(R.id.productResultsProgressBar);
                Category category = categoryActivity.getCategory();
                // Throws if a product list arrives before the type 0 callback has stored a
                // category.
                Intrinsics.checkNotNull(category);
                ProductQuery.Category query = new ProductQuery.Category(category);
                Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                Intrinsics.checkNotNullExpressionValue(progressBar, "productResultsProgressBar");
                Intrinsics.checkNotNullExpressionValue(noResultsView, "noResultsView");
                // Hands the rebuilt query, the results, the service and the three looked-up views
                // to the shared list binder.
                ProductListBinderKt.bindProducts(query, productResults, productsService, recyclerView, progressBar, noResultsView);
                return;
            }
        }
    }

    /**
     * The type is fixed for the instance's lifetime; one activity can back several instances with
     * different types.
     */
    public CategoryCallbacks(CategoryActivity categoryActivity, int type) {
        this.type = type;
        this.activity = categoryActivity;
    }
}
