package app.imagemodule;

import android.os.Handler;

import com.dorravex.android.ui.module.widget.VCategoryRow;
import com.dorravex.model.Category;

import java.util.List;

import app.adapter.ProductAdapterWrapper;
import app.callback.CategoryRunnable;
import app.product.ProductQuery;
import kotlin.jvm.internal.Intrinsics;

/**
 * Callbacks for a VCategoryRow. kind 0 makes c take a Category, and any other kind makes c take a
 * product list. kind 1 and every other kind give the same a.
 */
public final class CategoryRowListener implements zk.d_2, zk.e_2 {

    // Selects the behaviour of the callbacks below.
    public final int kind;
    public final VCategoryRow row;

    public CategoryRowListener(VCategoryRow row, int kind) {
        this.kind = kind;
        this.row = row;
    }

    @Override
    public void c(Object o) {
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
                    productAdapterWrapper.setItems(list);
                    return;
                }
        }
    }

    @Override
    public Object a(Object o) {
        switch (kind) {
            case 1:
                {
                    VCategoryRow vCategoryRow = this.row;
                    Category category = (Category) o;
                    VCategoryRow.Companion companion = VCategoryRow.Companion;
                    Intrinsics.checkNotNullParameter(vCategoryRow, "this$0");
                    Intrinsics.checkNotNullParameter(category, "it");
                    // Both branches build the same category product query, so kind has no effect
                    // on a.
                    uk.e_2 products = ym.d_2.b(vCategoryRow.getProductsService().fetch(new ProductQuery.CategoryQuery(category)), null, 1);
                    return new fl.m_2<>(products);
                }
            default:
                {
                    VCategoryRow vCategoryRow = this.row;
                    Category category = (Category) o;
                    VCategoryRow.Companion companion = VCategoryRow.Companion;
                    Intrinsics.checkNotNullParameter(vCategoryRow, "this$0");
                    Intrinsics.checkNotNullParameter(category, "it");
                    uk.e_2 products = ym.d_2.b(vCategoryRow.getProductsService().fetch(new ProductQuery.CategoryQuery(category)), null, 1);
                    return new fl.m_2<>(products);
                }
        }
    }
}
