package app.imagemodule;

import android.os.Handler;

import com.dorravex.android.ui.module.widget.VCategoryRow;
import com.dorravex.model.Category;

import java.util.List;

import app.product.list.ProductAdapterWrapper;
import app.callback.CategoryRunnable;
import app.product.ProductQuery;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.rx2.RxConvertKt;

/**
 * Callbacks for a VCategoryRow. kind 0 makes accept take a Category, and any other kind makes
 * accept take a product list. kind 1 and every other kind give the same apply.
 */
public final class CategoryRowListener implements Consumer<Object>, Function<Object, Object> {

    // Selects the behaviour of the callbacks below.
    public final int kind;
    public final VCategoryRow row;

    public CategoryRowListener(VCategoryRow row, int kind) {
        this.kind = kind;
        this.row = row;
    }

    @Override
    public void accept(Object o) {
        switch (kind) {
            case 0:
                {
                    VCategoryRow vCategoryRow = this.row;
                    Category category = (Category) o;
                    VCategoryRow.Companion companion = VCategoryRow.Companion;
                    Intrinsics.checkNotNullParameter(vCategoryRow, "this$0");
                    // The update is posted to the main looper, so this callback may arrive on any
                    // thread.
                    new Handler(vCategoryRow.getContext().getMainLooper()).post(new CategoryRunnable(vCategoryRow, category));
                    return;
                }
            default:
                {
                    VCategoryRow vCategoryRow = this.row;
                    List list = (List) o;
                    VCategoryRow.Companion companion = VCategoryRow.Companion;
                    Intrinsics.checkNotNullParameter(vCategoryRow, "this$0");
                    ProductAdapterWrapper productAdapterWrapper = vCategoryRow.getProductAdapterWrapper();
                    // Throws if the list is null, so the adapter is never given null items.
                    Intrinsics.checkNotNullExpressionValue(list, "it");
                    productAdapterWrapper.addProducts(list);
                    return;
                }
        }
    }

    @Override
    public Object apply(Object o) {
        switch (kind) {
            case 1:
                {
                    VCategoryRow vCategoryRow = this.row;
                    Category category = (Category) o;
                    VCategoryRow.Companion companion = VCategoryRow.Companion;
                    Intrinsics.checkNotNullParameter(vCategoryRow, "this$0");
                    Intrinsics.checkNotNullParameter(category, "it");
                    // Both branches build the same category product query, so kind has no effect
                    // on apply.
                    Flowable products = RxConvertKt.asFlowable(vCategoryRow.getProductsService().fetch(new ProductQuery.CategoryQuery(category)), EmptyCoroutineContext.INSTANCE);
                    return Observable.fromPublisher(products);
                }
            default:
                {
                    VCategoryRow vCategoryRow = this.row;
                    Category category = (Category) o;
                    VCategoryRow.Companion companion = VCategoryRow.Companion;
                    Intrinsics.checkNotNullParameter(vCategoryRow, "this$0");
                    Intrinsics.checkNotNullParameter(category, "it");
                    Flowable products = RxConvertKt.asFlowable(vCategoryRow.getProductsService().fetch(new ProductQuery.CategoryQuery(category)), EmptyCoroutineContext.INSTANCE);
                    return Observable.fromPublisher(products);
                }
        }
    }
}
