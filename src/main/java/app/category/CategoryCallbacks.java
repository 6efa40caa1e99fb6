package app.category;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.images.ImagePreferenceContext;
import app.product.ProductQuery;
import app.product.ProductsService;
import app.product.ui.ProductListBinder;

import com.lazyoaf.android.R;
import com.dorravex.android.ui.category.CategoryActivity;
import com.dorravex.model.Category;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Callbacks for the category screen. a maps a query to a product stream. c handles either a loaded
 * Category (type 0) or a product list (any other type).
 */
public final class CategoryCallbacks implements zk.d_2, zk.e_2 {
    public final int type;
    public final CategoryActivity activity;

    @Override
    public Object a(Object t) {
        CategoryActivity categoryActivity = activity;
        ProductQuery.CategoryQuery query = (ProductQuery.CategoryQuery) t;
        CategoryActivity.Companion companion = CategoryActivity.Companion;
        Intrinsics.checkNotNullParameter(categoryActivity, "this$0");
        Intrinsics.checkNotNullParameter(query, "it");
        ProductsService productsService = categoryActivity.productsService;
        if (productsService != null) {
            // The product observable is converted through the library helper before being wrapped,
            // so subscribers get the wrapped stream.
            uk.e_2 stream = ym.d_2.b(productsService.observeProducts(query), null, 1);
            return new fl.m_2<>(stream);
        }
        Intrinsics.throwUninitializedPropertyAccessException("productsService");
        throw null;
    }

    @Override
    public void c(Object t) {
        switch (type) {
            case 0: {
                CategoryActivity categoryActivity = activity;
                Category it = (Category) t;
                // The category is stored before anything else. The product-list branch later reads
                // it and fails its not-null check if no category has arrived yet.
                categoryActivity.category = it;
                categoryActivity.updateTitle(it.name);
                // The preferred collection handle is updated only when the store config enables
                // it. Otherwise the image context is left untouched.
                if (categoryActivity.getVennConfig().getInfoConfig().usePreferredCollectionHandle) {
                    Object[] args = new Object[0];
                    qo.a_2.b.a(Intrinsics.stringPlus("Setting preferred collection handle: ", it.handle), args);
                    ImagePreferenceContext imagePreferenceContext = categoryActivity.imagePreferenceContext;
                    if (imagePreferenceContext != null) {
                        imagePreferenceContext.preferredCollectionHandle = it.handle;
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("imagePreferenceContext");
                        throw null;
                    }
                }
                return;
            }
            default: {
                CategoryActivity categoryActivity = activity;
                // The raw list is passed through unchecked. Element types are whatever the product
                // stream emitted.
                List productResults = (List) t;
                ProductsService productsService = categoryActivity.productsService;
                if (productsService == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("productsService");
                    throw null;
                }
                // The views are looked up on every emission. A layout missing any of these ids
                // fails the checks below before binding.
                RecyclerView recyclerView = (RecyclerView) categoryActivity.findViewById(R.id.recyclerView);
                TextView noResultsView = (TextView) categoryActivity.findViewById(R.id.noResultsView);
                ProgressBar progressBar = (ProgressBar) categoryActivity.findViewById(R.id.productResultsProgressBar);
                Category category = categoryActivity.category;
                Intrinsics.checkNotNull(category);
                ProductQuery.CategoryQuery query = new ProductQuery.CategoryQuery(category);
                Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                Intrinsics.checkNotNullExpressionValue(progressBar, "productResultsProgressBar");
                Intrinsics.checkNotNullExpressionValue(noResultsView, "noResultsView");
                ProductListBinder.bindProducts(query, productResults, productsService, recyclerView, progressBar, noResultsView);
                return;
            }
        }
    }

    public CategoryCallbacks(CategoryActivity categoryActivity, int type) {
        this.type = type;
        this.activity = categoryActivity;
    }
}
