/*
 * Builds the brands screen's Ready state from two inputs: a list of brand lists, where the list at
 * index i belongs to the parent at index i, and the favourites list. Brands under each parent are
 * grouped by the character the mapper assigns them, turned into BrandMapEntry rows and sorted. If
 * every fetched list is empty, the parents themselves are grouped instead. From the resulting
 * category map it then derives, in the same key order, a title-keyed brand map, one banner per
 * category and, when the theme allows it, one fast-scroller letter list per category.
 */
package app.brands.menu;

import com.dorravex.model.config.BrandParentFeaturedBrand;
import com.dorravex.model.config.CategoryMenuItem;
import com.dorravex.model.config.theme.brands.BrandsTheme;
import com.dorravex.model.config.theme.brands.ScrollerTheme;
import com.dorravex.presentation.brands.BrandsViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Merges the per-parent brand lists with the favourites into one BrandsScreenState.Ready; the i-th brand
 * list belongs to the i-th parent.
 */
public final class BrandMenuBuilder implements BiFunction {

    /**
     * Source of the mapper used for grouping, brand states and config; it is read once per apply
     * call.
     */
    public final BrandsViewModel viewModel;

    /**
     * Parent categories in the order the brand lists arrive; brands.get(i) is paired with the
     * parent at index i.
     */
    public final List<CategoryMenuItem> parents;

    public BrandMenuBuilder(BrandsViewModel viewModel, List<CategoryMenuItem> parents) {
        this.viewModel = viewModel;
        this.parents = parents;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        BrandsViewModel viewModel = this.viewModel;
        List<CategoryMenuItem> parents = this.parents;
        List brands = (List) obj;
        List favs = (List) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(parents, "$parents");
        Intrinsics.checkNotNullParameter(brands, "brands");
        Intrinsics.checkNotNullParameter(favs, "favs");
        CategoryMenuMapper mapper = viewModel.getBrandsMapper();
        // True when no brands were fetched for any of the parents.
        boolean nothingFetched = true;
        // An empty outer list also leaves the flag true, which sends control to the fallback
        // branch below.
        for (Object fetched : brands) {
            if (!((List) fetched).isEmpty()) {
                nothingFetched = false;
                break;
            }
        }
        final Map<CategoryMenuItem, List<BrandMapEntry>> categoryBrandMap;
        if (!nothingFetched) {
            // One pair per parent, in parent order; the pairs are later turned into a map, so this
            // order becomes key order.
            List<Pair<CategoryMenuItem, List<BrandMapEntry>>> categories = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parents, 10));
            int nIdx = 0;
            for (CategoryMenuItem category : parents) {
                // getOrNull with the EmptyList default gives a parent that has no list at its
                // index an empty category instead of an exception; for example, three parents and
                // two lists leave the third parent with no entries.
                Iterable it = (List) CollectionsKt.getOrNull(brands, nIdx);
                if (it == null) {
                    it = EmptyList.INSTANCE;
                }
                // Groups keep first-seen order here, but the sort below replaces that order. For
                // example, if the mapper returns 'A', 'A' and 'B' for three brands, this yields A
                // with two brands and B with one.
                Map<Character, List<CategoryMenuItem>> byLetter = new LinkedHashMap<>();
                for (Object element : it) {
                    CategoryMenuItem brand = (CategoryMenuItem) element;
                    Character letter = mapper.initialLetter(brand);
                    List<CategoryMenuItem> group = byLetter.get(letter);
                    if (group == null) {
                        group = new ArrayList<>();
                        byLetter.put(letter, group);
                    }
                    group.add(brand);
                }
                List<BrandMapEntry> entries = new ArrayList<>(byLetter.size());
                for (Map.Entry<Character, List<CategoryMenuItem>> entry : byLetter.entrySet()) {
                    // Each group's character becomes a one-character label, and toBrandStates
                    // receives the favourites so it can build that group's rows.
                    entries.add(new BrandMapEntry(String.valueOf(entry.getKey().charValue()), mapper.toBrandStates(entry.getValue(), favs)));
                }
                // Entries are ordered by BrandComparator, and the sorted result is stored as its
                // own list.
                categories.add(new Pair<>(category, CollectionsKt.toList(CollectionsKt.sortedWith(entries, new BrandComparator<>()))));
                nIdx++;
            }
            // If two parents are equal as keys, the later pair's list replaces the earlier one,
            // and the map then has fewer keys than there are parents.
            categoryBrandMap = MapsKt.toMap(categories);
        } else {
            // Fallback when nothing was fetched: the parent items are grouped by letter directly.
            // Unlike the main branch, these entries are not sorted and keep first-seen order.
            Map<Character, List<CategoryMenuItem>> byLetter = new LinkedHashMap<>();
            for (CategoryMenuItem brand : parents) {
                Character letter = mapper.initialLetter(brand);
                List<CategoryMenuItem> group = byLetter.get(letter);
                if (group == null) {
                    group = new ArrayList<>();
                    byLetter.put(letter, group);
                }
                group.add(brand);
            }
            List<BrandMapEntry> entries = new ArrayList<>(byLetter.size());
            for (Map.Entry<Character, List<CategoryMenuItem>> entry : byLetter.entrySet()) {
                entries.add(new BrandMapEntry(String.valueOf(entry.getKey().charValue()), mapper.toBrandStates(entry.getValue(), favs)));
            }
            // All groups sit under one key whose fields are empty strings, which gives exactly one
            // category, one banner and at most one scroller list.
            categoryBrandMap = (Map<CategoryMenuItem, List<BrandMapEntry>>) MapsKt.mapOf(new Pair<>(
                    new CategoryMenuItem("", "", "", "", "", ""),
                    entries));
        }

        // Banners follow key order, so the i-th banner lines up with the i-th category.
        Iterable<CategoryMenuItem> items = categoryBrandMap.keySet();
        List<BannerState> banners = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (CategoryMenuItem item : items) {
            // The first featured-brand config whose parent id equals this category's id is used;
            // later matches are ignored.
            Iterator<BrandParentFeaturedBrand> it = mapper.getVennConfig().getInfoConfig().featuredBrands.iterator();
            BrandParentFeaturedBrand configParent = null;
            while (it.hasNext()) {
                BrandParentFeaturedBrand candidate = it.next();
                if (Intrinsics.areEqual(candidate.getParentId(), item.getId())) {
                    configParent = candidate;
                    break;
                }
            }
            BannerState banner = BannerState.Hidden.INSTANCE;
            // A banner becomes Visible only when a match exists and both its category id and its
            // image URL are non-null; in every other case it stays Hidden.
            if (configParent != null && configParent.getCategoryId() != null) {
                String image = configParent.getImageUrl();
                if (image != null) {
                    Intrinsics.checkNotNull(image);
                    String target = configParent.getCategoryId();
                    Intrinsics.checkNotNull(target);
                    banner = new BannerState.Visible(image, target);
                }
            }
            banners.add(banner);
        }
        // Keyed by title, so categories with equal titles collapse: the later list replaces the
        // earlier one but keeps the first one's position.
        Map<String, List<BrandMapEntry>> formattedBrandsMap = new LinkedHashMap<>(MapsKt.mapCapacity(categoryBrandMap.size()));
        for (Map.Entry<CategoryMenuItem, List<BrandMapEntry>> entry : categoryBrandMap.entrySet()) {
            formattedBrandsMap.put(entry.getKey().getTitle(), entry.getValue());
        }
        BrandsTheme brandsTheme = mapper.getVennConfig().getTheme().brands;
        List fastScrollerState;
        // The scroller is considered only when the theme defines a brands scroller at all;
        // otherwise the scroller list is empty.
        if ((brandsTheme == null ? null : brandsTheme.getScroller()) != null) {
            Boolean hidden = null;
            BrandsTheme currentTheme = mapper.getVennConfig().getTheme().brands;
            if (currentTheme != null) {
                ScrollerTheme scroller = currentTheme.getScroller();
                if (scroller != null) {
                    hidden = scroller.isHidden();
                }
            }
            // Only Boolean.TRUE hides the scroller; a null or false value still builds it.
            if (!Intrinsics.areEqual(hidden, Boolean.TRUE)) {
                // One letter list per category, in the order of categoryBrandMap.values().
                List<BrandsFastScrollerState> scrollerStates = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(categoryBrandMap.values(), 10));
                for (List<BrandMapEntry> list : categoryBrandMap.values()) {
                    List<BrandMapEntry> list3 = new ArrayList<>();
                    for (BrandMapEntry it : list) {
                        // Labels containing any character outside ASCII letters and digits are
                        // left off the scroller; for example, "#" is dropped while "A" and "7"
                        // stay.
                        if (!Pattern.compile("[^a-zA-Z0-9]").matcher(it.getLetter()).find()) {
                            list3.add(it);
                        }
                    }
                    ArrayList<String> letters = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list3, 10));
                    for (BrandMapEntry it : list3) {
                        letters.add(it.getLetter());
                    }
                    scrollerStates.add(new BrandsFastScrollerState(letters));
                }
                fastScrollerState = scrollerStates;
            } else {
                fastScrollerState = EmptyList.INSTANCE;
            }
        } else {
            fastScrollerState = EmptyList.INSTANCE;
        }
        // The config passed along is the same one the banners and the theme were read from.
        return new BrandsScreenState.Ready(formattedBrandsMap, banners, fastScrollerState, mapper.getVennConfig());
    }
}
