/*
 * Toggles one tag in the filter screen's tag selection. The selected flag decides the direction: a
 * selected tag is removed from its group's list and the button gets the secondary theme, while an
 * unselected tag is appended and the button gets the primary theme. Either way the activity gets a
 * new FilterSettings with the same category and sort, and the flag is then flipped.
 */
package discover;

import android.view.View;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import com.dorravex.android.ui.discover.FilterActivity;
import com.dorravex.model.Tag;
import app.imagemodule.TagButtonView;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.TypeIntrinsics;
import app.ui.util.CommonUtilsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TagToggleListener implements View.OnClickListener {
    /**
     * Held by reference and flipped after every click, so it tracks the button's current state.
     */
    public final Ref.BooleanRef selected;

    public final FilterActivity activity;

    /**
     * Key of the tag group in the tag filter map.
     */
    public final String groupName;

    public final Tag tag;

    public final TagButtonView tagButton;

    public TagToggleListener(Ref.BooleanRef selected, FilterActivity filterActivity, String str, Tag tag, TagButtonView tagButtonView) {
        this.selected = selected;
        this.activity = filterActivity;
        this.groupName = str;
        this.tag = tag;
        this.tagButton = tagButtonView;
    }

    @Override
    public final void onClick(View paramView) {
        Ref.BooleanRef selectedRef = this.selected;
        FilterActivity filterActivity = this.activity;
        String str = this.groupName;
        Tag tag = this.tag;
        TagButtonView tagButtonView = this.tagButton;
        if (selectedRef.element) {
            FilterSettings filterSettings1 = filterActivity.filterSettings;
            // The map is copied so the current settings stay untouched until the fresh
            // FilterSettings replaces them.
            Map map1 = MapsKt.toMutableMap(filterSettings1.getTagFilters());
            List list = (List) map1.get(str);
            List list1 = null;
            if (list != null) {
                // remove the tag from the group's selection
                Collection collection = CollectionsKt.listOf(tag);
                // Going through a set drops duplicates before removal; for example, [red, blue,
                // blue] minus red gives [blue].
                Collection collection1 = CollectionsKt.toMutableSet(list);
                // With a single-element tag list the size test fails, so the list itself is used
                // for removal.
                Collection collection2 = !(collection instanceof Set) && collection1.size() >= 2
                        && collection.size() > 2 && collection instanceof ArrayList
                        ? CollectionsKt.toHashSet(collection) : collection;
                TypeIntrinsics.asMutableCollection(collection1).removeAll(collection2);
                list1 = CollectionsKt.toList(collection1);
            }
            // A group that had no list ends up with an empty list rather than staying absent.
            map1.put(str, list1 == null ? CollectionsKt.emptyList() : list1);
            String str1 = filterActivity.getCategoryId();
            FilterSettings filterSettings2 = filterActivity.filterSettings;
            SortOrder expandableBodyView = filterSettings2.getProductSort();
            filterActivity.filterSettings = new FilterSettings(str1, expandableBodyView, map1);
            tagButtonView.applySecondaryTheme();
        } else {
            FilterSettings filterSettings1 = filterActivity.filterSettings;
            Map map1 = MapsKt.toMutableMap(filterSettings1.getTagFilters());
            List list = (List) map1.get(str);
            List list1 = null;
            if (list != null) {
                // Appends to the end of a copy of the group's list; for example, [red] plus blue
                // gives [red, blue].
                list1 = CollectionsKt.plus(list, tag);
            }
            if (list1 == null) {
                // A group seen for the first time starts with just this tag.
                list1 = CollectionsKt.listOf(tag);
            }
            map1.put(str, list1);
            String str1 = filterActivity.getCategoryId();
            FilterSettings filterSettings2 = filterActivity.filterSettings;
            SortOrder expandableBodyView = filterSettings2.getProductSort();
            filterActivity.filterSettings = new FilterSettings(str1, expandableBodyView, map1);
            tagButtonView.applyPrimaryTheme();
        }
        // Flipped last, after the settings and the theme reflect the click.
        selectedRef.element = !selectedRef.element;
    }
}
