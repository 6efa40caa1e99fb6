/*
 * Handles taps on a category row and picks where the router goes. Action 0 decides by the row's
 * menu item type, by whether the row is a sub-child, and by whether any menu item lists this
 * category as its parent; any other action goes straight to the category with its title.
 */
package discover;

import android.view.View;

import app.checkout.BasketViewUtilsKt;
import com.dorravex.android.ui.discover.CategoryRowView;
import com.dorravex.model.config.CategoryMenuItem;
import com.dorravex.model.config.CategoryMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CategoryRowClickListener implements View.OnClickListener {
    /**
     * Selects the behaviour in onClick: 0 for the full routing decision, any other value for
     * direct navigation.
     */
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
                // A category missing from the menu config counts as "collection_link", so it skips
                // the brands branch and falls through to the sub-child and parent checks.
                String str1 = (menuItem == null) ? "collection_link" : menuItem.getType();
                if ("brands_page".equals(str1)) {
                    categoryRowView1.getRouter().onFinish();
                    break;
                }

                // Sub-child rows open the category directly with their title and skip the parent
                // scan.
                if (categoryRowView1.getSubChild()) {
                    categoryRowView1.getRouter().navigateCategory(
                            categoryRowView1.getCategoryId(), categoryRowView1.getCategoryTitle(), false);
                    break;
                }

                // open the sub-category screen only if some menu item has this category as parent
                CategoryMenu categoryMenu = categoryRowView1.getVennConfig().getInfoConfig().categoryMenu;
                // All three menu levels are merged so a parent match is found at any of them; the
                // scan stops at the first match, for example a child item whose parentId equals
                // this row's id.
                List<CategoryMenuItem> list = new ArrayList<>(categoryMenu.getParents());
                list.addAll(categoryMenu.getChildren());
                list.addAll(categoryMenu.getSubChildren());
                boolean flag = false;
                for (CategoryMenuItem categoryMenuItem : list) {
                    if (Objects.equals(categoryMenuItem.getParentId(), categoryRowView1.getCategoryId())) {
                        flag = true;
                        break;
                    }
                }
                if (flag) {
                    categoryRowView1.getRouter().openSubCategory(categoryRowView1.getCategoryId());
                    break;
                }
                // No item names this category as its parent, so it opens as a plain category with
                // a null title.
                categoryRowView1.getRouter().navigateCategory(
                        categoryRowView1.getCategoryId(), null, false);
                break;
            default:
                CategoryRowView categoryRowView2 = row;
                categoryRowView2.getRouter().navigateCategory(
                        categoryRowView2.getCategoryId(), categoryRowView2.getCategoryTitle(), false);
                break;
        }
    }
}
