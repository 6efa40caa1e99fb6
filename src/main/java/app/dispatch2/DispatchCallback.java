/*
 * Packs many small RxJava callbacks and one Sentry scope callback into a single class. Each
 * constructor overload fixes an integer kind from its parameter type and stores the target. apply,
 * accept and run each switch on that kind to run the body written for that target. apply maps a
 * stream value to a new value or stream: tag grouping, a category's product stream, or checkout
 * creation. accept consumes a value for side effects on views, adapters, caches and subjects, and
 * run binds a transaction to a scope. Because kind and target are final, one instance always runs
 * the same body, and a kind with no case of its own falls to that method's default branch.
 */
package app.dispatch2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import basket.BasketItem2;

import app.bookmarks.ProductBookmark;

import app.product.ui.ProductListBinderKt;

import app.catalog.BrandsService;

import app.checkout3.CheckoutApi;

import com.google.android.flexbox.FlexboxLayout;
import com.lazyoaf.android.R;
import com.dorravex.android.network.ShoppableInstagramPost;
import com.dorravex.android.ui.discover.FilterActivity;
import com.dorravex.android.ui.discover.FilterTagGroupView;
import com.dorravex.android.ui.discover.NostoProductsActivity;
import com.dorravex.android.ui.discover.RecentlyViewedActivity;
import com.dorravex.android.ui.discover.SearchActivity;
import com.dorravex.android.ui.filtersV2.presentation.FiltersScreenViewModel;
import com.dorravex.android.ui.product.GalleryActivity;
import com.dorravex.library.product.Product;
import com.dorravex.library.shared.ImageConfig;
import com.dorravex.model.Category;
import com.dorravex.model.CheckoutOrderRequest;
import com.dorravex.model.CheckoutRequestBasketItem;
import com.dorravex.model.CheckoutUserError;
import com.dorravex.model.CreateCheckoutResponse;
import com.dorravex.model.Customer;
import com.dorravex.model.Tag;
import com.dorravex.model.config.CategoryMenu;
import com.dorravex.ui.views.BasketToolbarButtonView;
import com.dorravex.ui.views.searchbar.SearchBarView;

import app.config.StoreCurrencyProvider;

import discover.FilterSettings;
import discover.SortOrder;
import discover.TagToggleListener;

import app.startscreen.DensityUtils;

import filters.FilterGroupEntry;
import filters.FilterSelection;
import filters.ProductTagEntry;
import filters.SortOrderId;
import filters.TagValue;

import filters.FiltersScreenState;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import app.injection.ImagePagerAdapter;

import app.imagemodule.BookmarksRowView;
import app.imagemodule.InstagramPostAdapter;
import app.imagemodule.FourSixtyView;
import app.imagemodule.ProductGridView;
import app.imagemodule.TagButtonView;

import app.images.ImagePreferenceContext;

import app.instagram.base.InstagramFeedFragment;

import io.sentry.ITransaction;
import io.sentry.Scope;
import io.sentry.ScopeCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import timber.log.Timber;
import app.login.CustomerRegistrationStore;

import androidx.paging.PageKeyedDataSource;

import unnamed.PriceFormatter;

import app.ui.ProductCellAdapter;

import app.product.ProductQuery;
import app.product.ProductsService;

import app.filters3.FilterRepository;

import com.lazyoaf.android.databinding.ViewSearchBarBinding;

import app.venn.wrapper.ServiceHolder;

import app.storage.SharedPreferencesAppDataStore;

import com.lazyoaf.android.databinding.ViewBasketToolbarButtonBinding;

import app.modular.product.CounterState;

import kotlinx.coroutines.rx2.RxConvertKt;
import kotlin.coroutines.EmptyCoroutineContext;


import app.checkout.BasketViewUtilsKt;

import app.account.ProductListVisibility;

/**
 * Implementing Consumer, Function and ScopeCallback lets one instance be passed wherever any of
 * the three is expected. Only the method whose switch handles the instance's kind does meaningful
 * work for it.
 */
public final class DispatchCallback implements io.reactivex.functions.Consumer, io.reactivex.functions.Function, ScopeCallback {
    // Selects which callback body runs for the wrapped target.
    public final int kind;
    /**
     * Set only by the constructors, whose parameter type decides the kind. Each case casts it back
     * to the type its constructor took.
     */
    public final Object target;

    /**
     * Handles kinds 1 and 13 explicitly. Every other kind reaches the default branch, which casts
     * the target to ServiceHolder (the kind 16 constructor).
     */
    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 1:
                {
                    // Kind 1 turns a list of tags into one TagGroup per category configured in
                    // tagsByCategory. Each group holds the configured tags whose value equals the
                    // value of some tag in the input list.
                    TagGroupService tagGroupService = (TagGroupService) this.target;
                    List list = (List) input;
                    Intrinsics.checkNotNullParameter(tagGroupService, "this$0");
                    Intrinsics.checkNotNullParameter(list, "it");
                    Map<String, List<Tag>> tagsByCategory = tagGroupService.getVennConfig().getInfoConfig().tagsByCategory;
                    Set<String> categories = tagsByCategory.keySet();
                    // A LinkedHashMap is used so the output groups follow the key set's iteration
                    // order. Pre-filling every category with an empty list means a category with
                    // no matches still yields a group.
                    LinkedHashMap matchedTags = new LinkedHashMap<>();
                    Iterator<String> iterator = categories.iterator();
                    while (iterator.hasNext()) {
                        matchedTags.put((String) iterator.next(), new ArrayList<>());
                    }
                    for (String category : categories) {
                        // A category mapped to null is treated as having no configured tags, so it
                        // can match nothing.
                        Iterable categoryTags = (List<Tag>) tagsByCategory.get(category);
                        if (categoryTags == null) {
                            categoryTags = EmptyList.INSTANCE;
                        }
                        // For each input tag, only the first configured tag with an equal value is
                        // kept. An input list that holds the same tag twice adds that match twice.
                        // Example: Colour configured with red and blue and input tags red and
                        // green gives Colour the single match red.
                        for (Tag tag : (List<Tag>) list) {
                            ArrayList matches = new ArrayList<>();
                            for (Object candidate : categoryTags) {
                                if (Intrinsics.areEqual(((Tag) candidate).getValue(), tag.getValue())) {
                                    matches.add(candidate);
                                }
                            }
                            Tag firstMatch = (Tag) CollectionsKt.firstOrNull(matches);
                            if (firstMatch != null) {
                                // The pre-fill above gives every category in this loop a list, so
                                // the continue only guards the map lookup.
                                List categoryMatches = (List) matchedTags.get(category);
                                if (categoryMatches == null) {
                                    continue;
                                }
                                categoryMatches.add(firstMatch);
                            }
                        }
                    }
                    // Groups are built in a second pass so each category yields exactly one
                    // TagGroup, in map order, even when its list stayed empty.
                    ArrayList groups = new ArrayList<>();
                    for (String category : categories) {
                        List categoryMatches = (List) matchedTags.get(category);
                        if (categoryMatches == null) {
                            categoryMatches = EmptyList.INSTANCE;
                        }
                        groups.add(new TagGroup(category, categoryMatches));
                    }
                    return groups;
                }
            case 13:
                {
                    // Kind 13 maps a category to a stream of its products from the products
                    // service.
                    ProductGridView productGridView = (ProductGridView) this.target;
                    Category category = (Category) input;
                    Intrinsics.checkNotNullParameter(productGridView, "this$0");
                    Intrinsics.checkNotNullParameter(category, "it");
                    // RxConvertKt.asFlowable adapts the coroutine flow to a Flowable with no extra
                    // coroutine context. Observable.fromPublisher then wraps it so an Observable
                    // can be returned.
                    Flowable flowable = RxConvertKt.asFlowable(productGridView.getProductsService()
                            .observeProducts(new ProductQuery.Category(category)), EmptyCoroutineContext.INSTANCE);
                    return Observable.fromPublisher(flowable);
                }
            default:
                {
                    // The default branch serves kind 16. It turns a basket list into a stream of
                    // checkout responses.
                    ServiceHolder serviceHolder = (ServiceHolder) this.target;
                    List list = (List) input;
                    Intrinsics.checkNotNullParameter(serviceHolder, "this$0");
                    Intrinsics.checkNotNullParameter(list, "basket");
                    Observable result;
                    // A checkout request is sent only when allInStock accepts the whole basket.
                    // Otherwise the else branch answers at once with a response whose user error
                    // is InvalidBasket, and no checkout is made.
                    if (serviceHolder.allInStock(list)) {
                        // collectionSizeOrDefault uses the basket's size as the initial capacity,
                        // or 10 when the input is not a Collection. Each basket item becomes
                        // exactly one request item, in basket order.
                        ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                        for (BasketItem2 basketItem2 : (List<BasketItem2>) list) {
                            int quantity = basketItem2.quantity;
                            String variationId = basketItem2.variationConfig().getVariationId();
                            // The price comes back from PriceFormatter as a string and is parsed
                            // to a double. If parseDouble cannot read that string, its
                            // NumberFormatException leaves apply.
                            double price = Double.parseDouble(PriceFormatter.priceFor(basketItem2.variationConfig(),
                                    (StoreCurrencyProvider) serviceHolder.currencyProvider));
                            Product product = basketItem2.product;
                            items.add(new CheckoutRequestBasketItem(quantity, variationId, price, product.name, product.id));
                        }
                        // The request carries only the items; its other five fields are passed as
                        // null.
                        result = ((CheckoutApi) serviceHolder.checkoutApi)
                                .createCheckout(new CheckoutOrderRequest(items, null, null, null, null, null));
                    } else {
                        CreateCheckoutResponse response = new CreateCheckoutResponse(null,
                                CollectionsKt.listOf(new CheckoutUserError("InvalidBasket", null, null)));
                        result = Observable.just(response);
                    }
                    return result;
                }
        }
    }

    /**
     * Handles kinds 0, 2 to 15, and 17 explicitly. Any other kind reaches the default branch,
     * which casts the target to SearchBarView (the kind 18 constructor).
     */
    @Override
    public void accept(Object input) {
        switch (kind) {
            case 0:
                {
                    // Kind 0 stores each received post in the service's post cache, keyed by the
                    // post id.
                    InstagramPostsService instagramPostsService = (InstagramPostsService) this.target;
                    Iterable posts = (List) input;
                    Intrinsics.checkNotNullParameter(instagramPostsService, "this$0");
                    Intrinsics.checkNotNullExpressionValue(posts, "posts");
                    for (ShoppableInstagramPost post : (Iterable<ShoppableInstagramPost>) posts) {
                        HashMap<String, ShoppableInstagramPost> postCache = instagramPostsService.getPostCache();
                        String id = post.id;
                        // Posts whose id is null all share one replacement key, so a later such
                        // post replaces an earlier one in the cache.
                        if (id == null) {
                            id = "";
                        }
                        postCache.put(id, post);
                    }
                    return;
                }
            case 2:
                {
                    // Kind 2 converts FilterSettings into a FilterSelection and pushes it to the
                    // BehaviorSubject for the settings' category. If the category has no subject
                    // yet, one is created holding FilterSelection.EMPTY.
                    FilterRepository filterRepository = (FilterRepository) this.target;
                    FilterSettings filterSettings = (FilterSettings) input;
                    Intrinsics.checkNotNullParameter(filterRepository, "this$0");
                    BehaviorSubject filterSubject = filterRepository.categoryFilters.get(filterSettings.getCategoryId());
                    if (filterSubject == null) {
                        Objects.requireNonNull(FilterSelection.Companion);
                        filterSubject = BehaviorSubject.createDefault(FilterSelection.EMPTY);
                    }
                    // requireNonNull throws NullPointerException when the store is null, before
                    // any subject receives a value.
                    Objects.requireNonNull(filterRepository.getStore());
                    Map<String, List<Tag>> tagFilters = filterSettings.getTagFilters();
                    ArrayList groups = new ArrayList<>(tagFilters.size());
                    // Each tag-filter map entry becomes a MULTI group whose key and title are both
                    // the map key. Its tags become entries marked unselected, in the map's
                    // iteration order.
                    for (Map.Entry<String, List<Tag>> entry : tagFilters.entrySet()) {
                        String key = entry.getKey();
                        String title = entry.getKey();
                        FilterGroupEntry.Type selectionMode = FilterGroupEntry.Type.MULTI;
                        Iterable tags = entry.getValue();
                        ArrayList<ProductTagEntry> entries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tags, 10));
                        for (Tag tag : (Iterable<Tag>) tags) {
                            entries.add(new ProductTagEntry(tag.getBaseTitle(), new TagValue.Custom(tag.getValue()), false));
                        }
                        groups.add(new FilterGroupEntry(key, title, selectionMode, entries));
                    }
                    // The groups are copied into a mutable list so the sort group can be inserted
                    // at the front.
                    List filterGroups = CollectionsKt.toMutableList(groups);
                    SortOrder productSort = filterSettings.getProductSort();
                    TagValue.Known sortValue;
                    if (productSort == null) {
                        sortValue = null;
                    } else {
                        sortValue = productSort.toFilterValueId();
                    }
                    String sortLabel;
                    // The sort entry's label is the string value of the sort id, not a display
                    // title. When no sort is set, the label is empty.
                    if (sortValue == null || (sortLabel = sortValue.getId().getValue()) == null) {
                        sortLabel = "";
                    }
                    SortOrder selectedProductSort = filterSettings.getProductSort();
                    TagValue.Known selectedSort;
                    if (selectedProductSort == null) {
                        selectedSort = null;
                    } else {
                        selectedSort = selectedProductSort.toFilterValueId();
                    }
                    // With no sort set, the entry's value defaults to RECOMMENDED while its label
                    // stays empty. Example: a null productSort gives the entry label empty string,
                    // value Known(RECOMMENDED), selected true.
                    if (selectedSort == null) {
                        selectedSort = new TagValue.Known(SortOrderId.RECOMMENDED);
                    }
                    List sortEntries = CollectionsKt.listOf(new ProductTagEntry(sortLabel, selectedSort, true));
                    // The sort group is inserted at index 0, so it always comes before every tag
                    // group in the selection.
                    FilterGroupEntry sortGroup = new FilterGroupEntry("SortBy", "Sort", FilterGroupEntry.Type.MULTI, sortEntries);
                    ((ArrayList) filterGroups).add(0, sortGroup);
                    // The new selection is emitted before the subject is stored. A subject created
                    // here is then kept in the map, and later subscribers receive this latest
                    // selection from it.
                    filterSubject.onNext(new FilterSelection(filterGroups));
                    filterRepository.categoryFilters.put(filterSettings.getCategoryId(), filterSubject);
                    return;
                }
            case 3:
                {
                    // Kind 3 builds the filter screen from tag groups. It shows the scroll layout
                    // (0 is VISIBLE) and removes the progress bar (8 is GONE) before adding the
                    // views.
                    FilterActivity filterActivity = (FilterActivity) this.target;
                    List list = (List) input;
                    Intrinsics.checkNotNullParameter(filterActivity, "this$0");
                    View scrollLayout = (ScrollView) filterActivity.findViewById(R.id.scrollLayout);
                    Intrinsics.checkNotNullExpressionValue(scrollLayout, "scrollLayout");
                    scrollLayout.setVisibility(0);
                    View filterProgressBar = (ProgressBar) filterActivity.findViewById(R.id.filterProgressBar);
                    Intrinsics.checkNotNullExpressionValue(filterProgressBar, "filterProgressBar");
                    filterProgressBar.setVisibility(8);
                    // The tag container is emptied first, so each emission replaces the previous
                    // groups instead of appending to them.
                    Intrinsics.checkNotNullExpressionValue(list, "it");
                    ((LinearLayout) filterActivity.findViewById(R.id.tagFiltersLayout)).removeAllViews();
                    for (TagGroup tagGroup : (List<TagGroup>) list) {
                        // Groups without tags are skipped, so no title appears with nothing under
                        // it.
                        if (tagGroup.getTags().isEmpty()) {
                            continue;
                        }
                        FilterTagGroupView filterTagGroupView = new FilterTagGroupView(filterActivity, null, 0, 0);
                        filterTagGroupView.setTitle(tagGroup.getGroupTitle());
                        for (Tag tag : tagGroup.getTags()) {
                            String groupTitle = tagGroup.getGroupTitle();
                            // A mutable holder is used so that the TagToggleListener gets the same
                            // selected flag this loop computed.
                            Ref.BooleanRef selected = new Ref.BooleanRef();
                            FilterSettings filterSettings = filterActivity.filterSettings;
                            // filterSettings is a late-initialized property. Reading it before it
                            // is set throws, as the Kotlin checks here do for every such property.
                            if (filterSettings == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("filterSettings");
                                throw null;
                            }
                            // A tag counts as selected when any list in the settings' tag filters
                            // contains it, whichever group that list belongs to.
                            Iterable selectedTagLists = filterSettings.getTagFilters().values();
                            ArrayList matchingLists = new ArrayList<>();
                            for (Object tagList : selectedTagLists) {
                                if (((List) tagList).contains(tag)) {
                                    matchingLists.add(tagList);
                                }
                            }
                            selected.element = !matchingLists.isEmpty();
                            String tagText = tag.getBaseTitle();
                            TagButtonView tagButtonView = new TagButtonView(filterActivity, null, 0, 0);
                            if (selected.element) {
                                tagButtonView.applyPrimaryTheme();
                            } else {
                                tagButtonView.applySecondaryTheme();
                            }
                            tagButtonView.setText(tagText);
                            tagButtonView.setOnClickListener(
                                    new TagToggleListener(selected, filterActivity, groupTitle, tag, tagButtonView));
                            ((FlexboxLayout) filterTagGroupView.findViewById(R.id.tagLayout)).addView(tagButtonView);
                        }
                        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT. Each group gets
                        // 8 dp of space above and below, converted to pixels.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                        params.topMargin = DensityUtils.dpToPx(8);
                        params.bottomMargin = DensityUtils.dpToPx(8);
                        ((LinearLayout) filterActivity.findViewById(R.id.tagFiltersLayout))
                                .addView(filterTagGroupView, params);
                    }
                    return;
                }
            case 4:
                {
                    // Kind 4 handles an empty list by showing the no-results state. Otherwise it
                    // replaces the adapter's products, refreshes the whole adapter and shows the
                    // results.
                    NostoProductsActivity nostoProductsActivity = (NostoProductsActivity) this.target;
                    List list = (List) input;
                    Intrinsics.checkNotNullParameter(nostoProductsActivity, "this$0");
                    if (list.isEmpty()) {
                        ProductListVisibility.showNoResults(nostoProductsActivity);
                    } else {
                        ProductCellAdapter productCellConfig = nostoProductsActivity.getProductCellConfig();
                        Objects.requireNonNull(productCellConfig);
                        productCellConfig.setProducts(list);
                        productCellConfig.notifyDataSetChanged();
                        ProductListVisibility.showResults(nostoProductsActivity);
                    }
                    return;
                }
            case 5:
                {
                    // Kind 5 works the same way as kind 4, for the recently viewed screen.
                    RecentlyViewedActivity recentlyViewedActivity = (RecentlyViewedActivity) this.target;
                    List list = (List) input;
                    Intrinsics.checkNotNullParameter(recentlyViewedActivity, "this$0");
                    if (list.isEmpty()) {
                        ProductListVisibility.showNoResults(recentlyViewedActivity);
                    } else {
                        ProductCellAdapter productCellConfig = recentlyViewedActivity.getProductCellConfig();
                        Objects.requireNonNull(productCellConfig);
                        productCellConfig.setProducts(list);
                        productCellConfig.notifyDataSetChanged();
                        ProductListVisibility.showResults(recentlyViewedActivity);
                    }
                    return;
                }
            case 6:
                {
                    SearchActivity searchActivity = (SearchActivity) this.target;
                    List list = (List) input;
                    // Kind 6 checks the late-initialized productsService first, so a missing
                    // service throws before any view lookup. It then binds the list to the search
                    // views under a query built from the current search term.
                    ProductsService productsService = searchActivity.productsService;
                    if (productsService == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("productsService");
                        throw null;
                    }
                    RecyclerView recyclerView = (RecyclerView) searchActivity.findViewById(R.id.recyclerView);
                    TextView noResultsView = (TextView) searchActivity.findViewById(R.id.noResultsView);
                    ProgressBar progressBar = (ProgressBar) searchActivity.findViewById(R.id.productResultsProgressBar);
                    String searchTerm = searchActivity.getSearchTerm();
                    ProductQuery.Search query = new ProductQuery.Search(searchTerm);
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                    Intrinsics.checkNotNullExpressionValue(progressBar, "productResultsProgressBar");
                    Intrinsics.checkNotNullExpressionValue(noResultsView, "noResultsView");
                    ProductListBinderKt.bindProducts(query, list, productsService, recyclerView, progressBar, noResultsView);
                    return;
                }
            case 7:
                {
                    // Kind 7 receives a ready state. It clears the view model's disposables first
                    // and then publishes the state through state.setValue.
                    FiltersScreenViewModel viewModel = (FiltersScreenViewModel) this.target;
                    FiltersScreenState.Ready ready = (FiltersScreenState.Ready) input;
                    Intrinsics.checkNotNullParameter(viewModel, "this$0");
                    viewModel.disposables.clear();
                    viewModel.state.setValue(ready);
                    return;
                }
            case 8:
                {
                    // Kind 8 uses the list only as a signal to hide the progress bar and show the
                    // recycler view. The progress lookup allows a missing fragment view, but the
                    // recycler check throws if the view or recycler is absent.
                    Fragment fragment = (InstagramFeedFragment) this.target;
                    List list = (List) input;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    View rootView = fragment.getView();
                    BasketViewUtilsKt.setVisibleOrGone(rootView == null ? null : rootView.findViewById(R.id.progressBar), false);
                    View rootView1 = fragment.getView();
                    View recyclerView = null;
                    if (rootView1 != null) {
                        recyclerView = rootView1.findViewById(R.id.recyclerView);
                    }
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                    recyclerView.setVisibility(0);
                    return;
                }
            case 9:
                {
                    // Kind 9 hands the whole list to the paging callback as the initial page.
                    PageKeyedDataSource.LoadInitialCallback callback = (PageKeyedDataSource.LoadInitialCallback) this.target;
                    List list = (List) input;
                    Intrinsics.checkNotNullParameter(callback, "$callback");
                    Integer count = 0;
                    Integer state = 1;
                    // count and state are the previous and next page keys. Unless the data source (the
                    // loader) has been invalidated, its onResult does the following:
                        // count and state are written together under the loader's lock, so readers
                        // never see one updated without the other.
                        // The whole list is delivered as a single page, with the zero offsets and
                        // totals passed unchanged.
                    callback.onResult(list, count, state);
                    return;
                }
            case 10:
                {
                    // Kind 10 logs and then writes the received customer through the app's
                    // shared-preferences data store.
                    CustomerRegistrationStore registrationStore = (CustomerRegistrationStore) this.target;
                    Customer customer = (Customer) input;
                    Intrinsics.checkNotNullParameter(registrationStore, "this$0");
                    Timber.d("Saving customer to shared prefs");
                    ((SharedPreferencesAppDataStore) registrationStore.vennSharedPreferences).setCustomer(customer);
                    return;
                }
            case 11:
                {
                    // Kind 11 maps each bookmark to its product, keeping the bookmark order, and
                    // passes the products to the adapter wrapper's addProducts.
                    BookmarksRowView bookmarksRowView = (BookmarksRowView) this.target;
                    Iterable bookmarks = (List) input;
                    Intrinsics.checkNotNullParameter(bookmarksRowView, "this$0");
                    Intrinsics.checkNotNullExpressionValue(bookmarks, "bookmarks");
                    ArrayList<Product> products = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(bookmarks, 10));
                    for (ProductBookmark bookmark : (Iterable<ProductBookmark>) bookmarks) {
                        products.add(bookmark.getProduct());
                    }
                    bookmarksRowView.getProductAdapterWrapper().addProducts(products);
                    return;
                }
            case 12:
                {
                    // Kind 12 checks the late-initialized adapter, replaces its posts with the
                    // list, and refreshes the whole adapter.
                    FourSixtyView fourSixtyView = (FourSixtyView) this.target;
                    List list = (List) input;
                    Intrinsics.checkNotNullParameter(fourSixtyView, "this$0");
                    InstagramPostAdapter fourSixtyAdapter = fourSixtyView.getFourSixtyAdapter();
                    if (fourSixtyAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fourSixtyAdapter");
                        throw null;
                    }
                    Intrinsics.checkNotNullExpressionValue(list, "it");
                    fourSixtyAdapter.setPosts(list);
                    fourSixtyAdapter.notifyDataSetChanged();
                    return;
                }
            case 14:
                {
                    // Kind 14 builds the gallery pager from the product's images, filtered by the
                    // image preference context. It then chooses the page to show.
                    GalleryActivity galleryActivity = (GalleryActivity) this.target;
                    Product product = (Product) input;
                    Intrinsics.checkNotNullParameter(galleryActivity, "this$0");
                    ViewPager viewPager = (ViewPager) galleryActivity.findViewById(R.id.viewPager);
                    Intrinsics.checkNotNullExpressionValue(product, "it");
                    ImagePreferenceContext imagePreferenceContext = galleryActivity.imagePreferenceContext;
                    if (imagePreferenceContext == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imagePreferenceContext");
                        throw null;
                    }
                    List<ImageConfig> imageConfigs = DensityUtils.filterImagesByPreference(product, imagePreferenceContext);
                    viewPager.setAdapter(new ImagePagerAdapter(galleryActivity, imageConfigs));
                    // The pager is looked up again by the same id. The position is set after the
                    // adapter is installed, so the pages exist when the current item is chosen.
                    ViewPager currentPager = (ViewPager) galleryActivity.findViewById(R.id.viewPager);
                    Integer galleryImageStart = galleryActivity.getImageStart();
                    int position;
                    // An explicit image start takes priority. Without one, the position comes from
                    // the tracker's current state. Example: an image start of 2 opens page 2, and
                    // a null start opens the page the tracker holds.
                    if (galleryImageStart == null) {
                        CounterState galleryPositionTracker = galleryActivity.galleryPositionTracker;
                        if (galleryPositionTracker == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("galleryPositionTracker");
                            throw null;
                        }
                        position = ((Number) galleryPositionTracker.getState().getValue()).intValue();
                    } else {
                        position = galleryImageStart;
                    }
                    currentPager.setCurrentItem(position);
                    return;
                }
            case 15:
                {
                    // Kind 15 forwards each category menu to the service's category menu stream
                    // via onNext.
                    BrandsService brandsService = (BrandsService) this.target;
                    CategoryMenu menu = (CategoryMenu) input;
                    Intrinsics.checkNotNullParameter(brandsService, "this$0");
                    brandsService.getCategoryMenus().onNext(menu);
                    return;
                }
            case 17:
                {
                    // Kind 17 shows the basket badge only for a count above zero, but writes the
                    // text either way. Example: 0 gives GONE with text "0", and 3 gives VISIBLE
                    // with text "3".
                    BasketToolbarButtonView basketToolbarButtonView = (BasketToolbarButtonView) this.target;
                    Integer count = (Integer) input;
                    Intrinsics.checkNotNullParameter(basketToolbarButtonView, "this$0");
                    ViewBasketToolbarButtonBinding binding = basketToolbarButtonView.getBinding();
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View notificationsNumberLayout = (FrameLayout) binding.notificationsNumberLayout;
                    Intrinsics.checkNotNullExpressionValue(notificationsNumberLayout, "binding.notificationsNumberLayout");
                    Intrinsics.checkNotNullExpressionValue(count, "it");
                    notificationsNumberLayout.setVisibility(count.intValue() > 0 ? 0 : 8);
                    ViewBasketToolbarButtonBinding binding1 = basketToolbarButtonView.getBinding();
                    if (binding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) binding1.notificationsNumberTextView).setText(String.valueOf(count));
                    return;
                }
            default:
                {
                    // The default branch serves kind 18. It shows the clear button only while the
                    // search text is non-empty. With no binding, it does nothing.
                    SearchBarView searchBarView = (SearchBarView) this.target;
                    CharSequence text = (CharSequence) input;
                    Intrinsics.checkNotNullParameter(searchBarView, "this$0");
                    ViewSearchBarBinding binding = searchBarView.binding;
                    View clearButton;
                    if (binding == null) {
                        clearButton = null;
                    } else {
                        clearButton = (ImageView) binding.clearSearchButton;
                    }
                    if (clearButton != null) {
                        Intrinsics.checkNotNullExpressionValue(text, "it");
                        clearButton.setVisibility(text.length() > 0 ? 0 : 8);
                    }
                    return;
                }
        }
    }

    /**
     * Each overload maps its parameter type to one kind. That number must match a case (or the
     * intended default branch) in apply, accept or run.
     */
    public DispatchCallback(FilterActivity target) {
        this.kind = 3;
        this.target = target;
    }

    public DispatchCallback(NostoProductsActivity target) {
        this.kind = 4;
        this.target = target;
    }

    public DispatchCallback(RecentlyViewedActivity target) {
        this.kind = 5;
        this.target = target;
    }

    public DispatchCallback(SearchActivity target) {
        this.kind = 6;
        this.target = target;
    }

    public DispatchCallback(FiltersScreenViewModel target) {
        this.kind = 7;
        this.target = target;
    }

    public DispatchCallback(GalleryActivity target) {
        this.kind = 14;
        this.target = target;
    }

    public DispatchCallback(BasketToolbarButtonView target) {
        this.kind = 17;
        this.target = target;
    }

    /**
     * Kind 18 has no case of its own and is served by accept's default branch.
     */
    public DispatchCallback(SearchBarView target) {
        this.kind = 18;
        this.target = target;
    }

    public DispatchCallback(InstagramFeedFragment target) {
        this.kind = 8;
        this.target = target;
    }

    public DispatchCallback(CustomerRegistrationStore target) {
        this.kind = 10;
        this.target = target;
    }

    public DispatchCallback(FourSixtyView target) {
        this.kind = 12;
        this.target = target;
    }

    public DispatchCallback(ProductGridView target) {
        this.kind = 13;
        this.target = target;
    }

    public DispatchCallback(BookmarksRowView target) {
        this.kind = 11;
        this.target = target;
    }

    /**
     * This target is used by run, which casts it to ITransaction without checking kind.
     */
    public DispatchCallback(ITransaction target) {
        this.kind = 19;
        this.target = target;
    }

    /**
     * Kind 16 has no case of its own and is served by apply's default branch.
     */
    public DispatchCallback(ServiceHolder target) {
        this.kind = 16;
        this.target = target;
    }

    public DispatchCallback(PageKeyedDataSource.LoadInitialCallback target) {
        this.kind = 9;
        this.target = target;
    }

    public DispatchCallback(InstagramPostsService target) {
        this.kind = 0;
        this.target = target;
    }

    public DispatchCallback(TagGroupService target) {
        this.kind = 1;
        this.target = target;
    }

    public DispatchCallback(BrandsService target) {
        this.kind = 15;
        this.target = target;
    }

    public DispatchCallback(FilterRepository target) {
        this.kind = 2;
        this.target = target;
    }

    /**
     * Kind 19 only. Binds the wrapped transaction to the given scope, as Sentry's Hub does for a
     * transaction started bound to the scope.
     */
    @Override
    public void run(Scope scope) {
        // The scope receives the stored target as its transaction each time run is called.
        scope.setTransaction((ITransaction) target);
    }
}
