package discover;

import android.view.View;

import app.checkout.BasketViewUtilsKt;
import com.dorravex.android.ui.discover.CategoryRowView;
import com.dorravex.model.config.CategoryMenuItem;
import app.ui.util.BasketDialogListener;

import java.util.List;
import java.util.Objects;

/**
 * Click handler for category rows. Action 0 picks a target from the menu config, and any other
 * action opens the category directly.
 */
public final class CategoryRowClickListener implements View.OnClickListener {
    public final int action;

    public final CategoryRowView row;

    public CategoryRowClickListener(CategoryRowView categoryRowView, int action) {
        this.action = action;
        this.row = categoryRowView;
    }

    @Override
    public final void onClick(View paramView) {
        switch (action) {
            case 0:
                CategoryRowView categoryRowView1 = row;
                CategoryMenuItem menuItem = BasketViewUtilsKt.findMenuItemById(
                        categoryRowView1.getVennConfig().getInfoConfig(), categoryRowView1.getCategoryId());
                // A category not found in the menu counts as collection_link.
                String str1 = (menuItem == null) ? "collection_link" : menuItem.type;
                // A brands_page entry only calls onFinish on the router, with no navigation.
                if ("brands_page".equals(str1)) {
                    categoryRowView1.getRouter().onFinish();
                    break;
                }

                // Sub-child rows skip the children check and go straight to the category with its
                // title.
                if (categoryRowView1.subChild) {
                    BasketDialogListener.DefaultArgs.showConfirmWithDefaults(categoryRowView1.getRouter(),
                            categoryRowView1.getCategoryId(), categoryRowView1.getCategoryTitle(), false, 4, null);
                    break;
                }

                // open the sub-category screen only if some menu item has this category as parent
                List<CategoryMenuItem> list = categoryRowView1.getVennConfig().getInfoConfig().categoryMenu.items;
                boolean flag = false;
                for (CategoryMenuItem categoryMenuItem : list) {
                    if (Objects.equals(categoryMenuItem.parentId, categoryRowView1.getCategoryId())) {
                        flag = true;
                        break;
                    }
                }
                if (flag) {
                    categoryRowView1.getRouter().openSubCategory(categoryRowView1.getCategoryId());
                    break;
                }
                // With no children, the category opens without a title.
                BasketDialogListener.DefaultArgs.showConfirmWithDefaults(categoryRowView1.getRouter(),
                        categoryRowView1.getCategoryId(), null, false, 6, null);
                break;
            default:
                CategoryRowView categoryRowView2 = row;
                BasketDialogListener.DefaultArgs.showConfirmWithDefaults(categoryRowView2.getRouter(),
                        categoryRowView2.getCategoryId(), categoryRowView2.getCategoryTitle(), false, 4, null);
                break;
        }
    }
}
