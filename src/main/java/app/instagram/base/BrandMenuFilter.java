package app.instagram.base;

import com.dorravex.model.config.CategoryMenu;
import com.dorravex.model.config.CategoryMenuItem;

import java.util.ArrayList;
import java.util.List;

import app.checks.Intrinsics;
import app.collections.EmptyList;
import app.collections.ListUtils;
import timber.log.Timber;
import app.menu.ChildMenuItemComparator;
import app.menu.MenuItemComparator;
import app.rx.Action2;
import app.rx.Consumer;

/**
 * This both maps a loaded menu to a list of items for one page and logs a failure when loading
 * fails. The int constructor argument is ignored.
 */
public final class BrandMenuFilter implements Action2, Consumer {
    public final Integer pageId;

    public BrandMenuFilter(Integer num, int i10) {
        this.pageId = num;
    }

    @Override // Action2
    public Object apply(Object obj) {
        List list;
        Integer num = this.pageId;
        CategoryMenu categoryMenu = (CategoryMenu) obj;
        Intrinsics.checkNotNullParameter(categoryMenu, "brandMenuItems");
        // With no page id, all three levels are merged into one list and sorted. With a page id,
        // only the children of that item are returned.
        if (num != null) {
            // The page id is used as an index into the first level; an out-of-range index yields
            // null and so an empty list.
            CategoryMenuItem categoryMenuItem = ListUtils.getOrNull(categoryMenu.firstLevel, num);
            if (categoryMenuItem != null) {
                // Keep the second-level items that belong to the selected item
                Iterable iterable = categoryMenu.secondLevel;
                ArrayList arrayList = new ArrayList();
                for (Object obj2 : iterable) {
                    CategoryMenuItem categoryMenuItem2 = (CategoryMenuItem) obj2;
                    // The match compares the child's parent id with the selected item's id, as
                    // objects, so a null parent id only matches a null id.
                    if (Intrinsics.areEqual(categoryMenuItem2.parentId, categoryMenuItem.id)) {
                        arrayList.add(obj2);
                    }
                }
                list = ListUtils.sortedWith(arrayList, new ChildMenuItemComparator<>());
            } else {
                list = EmptyList.INSTANCE;
            }
        } else {
            list = ListUtils.sortedWith(ListUtils.plus(ListUtils.plus(categoryMenu.firstLevel, categoryMenu.secondLevel), categoryMenu.thirdLevel), new MenuItemComparator<>());
        }
        return list;
    }

    @Override // Consumer
    public void accept(Object obj) {
        Integer num = this.pageId;
        Throwable th2 = (Throwable) obj;
        Timber.e(th2, "Failed to load page " + num + " results");
    }
}
