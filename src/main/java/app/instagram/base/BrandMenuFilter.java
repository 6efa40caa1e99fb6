/*
 * Turns a CategoryMenu into the item list for one brand page, as an RxJava mapping function that
 * also logs load failures as its error consumer. With no page id, it flattens parents, children
 * and sub-children into one sorted list. With a page id, it picks that parent by position and
 * returns its direct children, sorted.
 */
package app.instagram.base;

import com.dorravex.model.config.CategoryMenu;
import com.dorravex.model.config.CategoryMenuItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import timber.log.Timber;
import app.catalog.MenuItemNameComparator;
import app.catalog.MenuItemNameOrder;
import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;

public final class BrandMenuFilter implements Function<CategoryMenu, List<CategoryMenuItem>>, Consumer<Throwable> {
    /**
     * Null means all items; otherwise it is a zero-based index into the menu's parents, not an
     * item id.
     */
    public final Integer pageId;

    public BrandMenuFilter(Integer num, int i10) {
        this.pageId = num;
    }

    @Override // Function
    public List<CategoryMenuItem> apply(CategoryMenu categoryMenu) {
        List list;
        Integer num = this.pageId;
        Intrinsics.checkNotNullParameter(categoryMenu, "brandMenuItems");
        if (num != null) {
            // An index outside the parents list yields null, so pageId 3 with three parents gives
            // an empty list.
            CategoryMenuItem categoryMenuItem = CollectionsKt.getOrNull(categoryMenu.getParents(), num);
            if (categoryMenuItem != null) {
                // Keep the second-level items that belong to the selected item
                Iterable iterable = categoryMenu.getChildren();
                ArrayList arrayList = new ArrayList();
                for (Object obj2 : iterable) {
                    CategoryMenuItem categoryMenuItem2 = (CategoryMenuItem) obj2;
                    if (Intrinsics.areEqual(categoryMenuItem2.getParentId(), categoryMenuItem.getId())) {
                        arrayList.add(obj2);
                    }
                }
                // Only direct children are kept; sub-children never appear on a selected page.
                list = CollectionsKt.sortedWith(arrayList, new MenuItemNameComparator<>());
            } else {
                list = EmptyList.INSTANCE;
            }
        } else {
            // Parents come first, then children, then sub-children, before the whole list is
            // sorted with MenuItemNameOrder.
            list = CollectionsKt.sortedWith(CollectionsKt.plus((Collection<CategoryMenuItem>) CollectionsKt.plus((Collection<CategoryMenuItem>) categoryMenu.getParents(), (Iterable<CategoryMenuItem>) categoryMenu.getChildren()), (Iterable<CategoryMenuItem>) categoryMenu.getSubChildren()), new MenuItemNameOrder<>());
        }
        return list;
    }

    @Override // Consumer
    public void accept(Throwable th2) {
        Integer num = this.pageId;
        Timber.e(th2, "Failed to load page " + num + " results");
    }
}
