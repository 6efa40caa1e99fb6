/*
 * Turns observed values into UI actions for seven screens through one Observer class. Each
 * constructor pairs one target type with a kind number, and onChanged switches on that kind, casts
 * the target and the value to the types that branch expects, and then navigates, shows dialogs or
 * toasts, feeds a paging adapter or rebuilds the brands pager. Several branches read
 * late-initialised fragment fields and throw UninitializedPropertyAccessException while one is
 * still null. The account, details and checkout branches match their event types case by case and
 * throw NoWhenBranchMatchedException on a value that fits none; the filters and brands branches
 * ignore such values.
 */
package app.account.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.gms.tasks.Task;

import app.brands.BrandListItem;
import app.brands.BrandsFragment;
import app.brands.BrandsTabListener;
import app.brands.BrandsViewPagerAdapter;
import app.brands.FastScroller2;

import app.brands.menu.BannerState;
import app.brands.menu.BrandMapEntry;
import app.brands.menu.BrandState;
import app.brands.menu.BrandsFastScrollerState;
import app.brands.menu.BrandsScreenState;

import checkout.CheckoutFragment;

import checkout.screen.CheckoutAction;

import com.google.android.material.tabs.TabLayout;
import com.lazyoaf.android.R;
import com.dorravex.library.storeInfo.LinkConfig;
import com.dorravex.library.theme.LabelTheme;
import com.dorravex.library.theme.ListCellTheme;
import com.dorravex.library.theme.ListSectionHeaderTheme;
import com.dorravex.library.theme.ListTheme;
import com.dorravex.model.config.theme.brands.BrandsTheme;
import com.dorravex.model.config.theme.brands.FavouriteBrandsTheme;
import com.dorravex.model.config.theme.brands.FeaturedBrandTheme;
import com.dorravex.model.config.theme.brands.ScrollerTheme;
import com.dorravex.ui.views.NonSwipingViewPager;

import app.databinding.FragmentBrandsBinding;

import app.account.details.AccountDetailsFragment2;
import app.account.details.HiltActivityScopedFragment;

import accountdetails.AccountDetailsEvent;

import filters.FilterEvent;

import app.filters.FiltersFragment;

import app.instagram.base.InstagramFeedFragment;
import app.instagram.base.InstagramPostAdapter;

import app.config.StoreLinkGateway;
import app.config.BasketState;

import app.homepage.HomeFragment;
import app.homepage.BackstackNavigator;

import navigation.NavigationEvent;

import review.ReviewCompleteListener;

import app.startscreen.StartFragment;

import app.account.ToolbarStyle;

import app.ui.util.DialogsKt;
import ui.Navigator;
import app.ui.util.TypefaceProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;


// Dispatches an observed value to the handler selected by kind.
public final class ObserverDispatcher implements Observer<Object> {
    /**
     * Picks the branch in onChanged: 0 to 5 have their own cases, and any other value falls to the
     * default brands branch; the constructors only produce 6 for that.
     */
    public final int kind;
    /**
     * The object the selected branch acts on; each constructor stores it together with the kind
     * whose branch casts it back to that same type.
     */
    public final Object target;

    /**
     * Runs for every value the observed source emits; the value is cast to the branch's type
     * without a check, so a value of another type throws ClassCastException.
     */
    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0:
                {
                    AccountFragment fragment = (AccountFragment) target;
                    NavigationEvent event = (NavigationEvent) o;
                    AccountFragment.Companion companion = AccountFragment.Companion;
                    // A null target throws NullPointerException here, before the event is read.
                    Objects.requireNonNull(fragment);
                    // A link event opens its link with an empty basket state; anything else must
                    // be a menu click, so a null event or any other subtype throws
                    // NoWhenBranchMatchedException.
                    if (event instanceof NavigationEvent.LinkClicked) {
                        StoreLinkGateway buttonLinker = fragment.buttonLinker;
                        if (buttonLinker == null) {
                            // Reading buttonLinker before it is set throws here, so the throw null
                            // that follows is never reached.
                            Intrinsics.throwUninitializedPropertyAccessException("buttonLinker");
                            throw null;
                        }
                        buttonLinker.openLink(((NavigationEvent.LinkClicked) event).link, BasketState.EmptyBasket.INSTANCE);
                    } else {
                        if (!(event instanceof NavigationEvent.MenuItemClicked)) {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        NavigationEvent.MenuItemClicked menuEvent = (NavigationEvent.MenuItemClicked) event;
                        // Each menu destination maps to one Navigator call; WebPage passes its
                        // title and url with false as the third argument, and Shop goes through
                        // mainActivityRouter instead.
                        NavigationEvent.MenuItemClicked.Destination destination = menuEvent.item;
                        if (destination instanceof NavigationEvent.MenuItemClicked.Destination.Profile) {
                            fragment.getNavigator().openProfile();
                        } else if (destination instanceof NavigationEvent.MenuItemClicked.Destination.Orders) {
                            fragment.getNavigator().openOrders();
                        } else if (destination instanceof NavigationEvent.MenuItemClicked.Destination.Addresses) {
                            fragment.getNavigator().openAddresses();
                        } else if (destination instanceof NavigationEvent.MenuItemClicked.Destination.Wishlist) {
                            fragment.getNavigator().openWishlist();
                        } else if (destination instanceof NavigationEvent.MenuItemClicked.Destination.WebPage) {
                            Navigator navigator = fragment.getNavigator();
                            NavigationEvent.MenuItemClicked.Destination.WebPage webPage = (NavigationEvent.MenuItemClicked.Destination.WebPage) menuEvent.item;
                            navigator.openWebPage(webPage.title, webPage.url, false);
                        } else if (destination instanceof NavigationEvent.MenuItemClicked.Destination.Notifications) {
                            fragment.getNavigator().openNotifications();
                        } else if (destination instanceof NavigationEvent.MenuItemClicked.Destination.AccountDetails) {
                            fragment.getNavigator().openAccountDetails();
                        } else if (destination instanceof NavigationEvent.MenuItemClicked.Destination.ContactUs) {
                            fragment.getNavigator().openContactUs();
                        } else if (destination instanceof NavigationEvent.MenuItemClicked.Destination.Settings) {
                            fragment.getNavigator().openSettings();
                        } else if (destination instanceof NavigationEvent.MenuItemClicked.Destination.StoreLocator) {
                            fragment.getNavigator().openStoreLocator();
                        } else if (destination instanceof NavigationEvent.MenuItemClicked.Destination.Shop) {
                            BackstackNavigator router = fragment.mainActivityRouter;
                            if (router == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mainActivityRouter");
                                throw null;
                            }
                            // A new lazy is built and read at once, so the value for
                            // BUNDLE_TOOLBAR_TYPE is fetched anew on every Shop click; a
                            // non-String value fails the cast, and a string that names no
                            // ToolbarStyle constant makes valueOf throw IllegalArgumentException.
                            router.openShop(ToolbarStyle.valueOf((String) ((kotlin.Lazy) kotlin.LazyKt.lazy(new BundleArgumentProvider(fragment, "BUNDLE_TOOLBAR_TYPE", null)))
                                    .getValue()));
                        } else {
                            // SignIn is a singleton compared by equality and is the last accepted
                            // destination, so any other destination throws.
                            if (!Intrinsics.areEqual(destination, NavigationEvent.MenuItemClicked.Destination.SignIn.INSTANCE)) {
                                throw new kotlin.NoWhenBranchMatchedException();
                            }
                            fragment.getNavigator().openSignIn();
                        }
                    }
                    return;
                }
            case 1:
                {
                    HiltActivityScopedFragment fragment = (AccountDetailsFragment2) target;
                    AccountDetailsEvent event = (AccountDetailsEvent) o;
                    int classFlags = AccountDetailsFragment2.DEFAULT_INDEX;
                    Objects.requireNonNull(fragment);
                    // All three events are singletons compared with areEqual: a password reset and
                    // an error each show a message dialog with a title and a body string, a save
                    // shows a toast, and any other value, null included, throws.
                    if (Intrinsics.areEqual(event, AccountDetailsEvent.PasswordReset.INSTANCE)) {
                        DialogsKt.showMessageDialog(fragment, R.string.reset_password, R.string.reset_password_result);
                    } else if (Intrinsics.areEqual(event, AccountDetailsEvent.Error.INSTANCE)) {
                        DialogsKt.showMessageDialog(fragment, R.string.error, R.string.generic_error_occurred);
                    } else {
                        if (!Intrinsics.areEqual(event, AccountDetailsEvent.DetailsSaved.INSTANCE)) {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        // Duration 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(fragment.getContext(), R.string.account_details_saved_success, 0).show();
                    }
                    return;
                }
            case 2:
                {
                    Fragment fragment = (FiltersFragment) target;
                    FilterEvent event = (FilterEvent) o;
                    FiltersFragment.Companion companion = FiltersFragment.Companion;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Only Idle, which Cancel and Apply send, is acted on; it pops the parent back stack, and other filter
                    // events are ignored.
                    if (event instanceof FilterEvent.Idle) {
                        // popBackStack queues the pop on the parent manager; it does not run
                        // before this method returns.
                        fragment.getParentFragmentManager().popBackStack();
                    }
                    return;
                }
            case 3:
                {
                    PagedListAdapter adapter = (InstagramPostAdapter) target;
                    PagedList pagedList = (PagedList) o;
                    InstagramFeedFragment.Companion companion = InstagramFeedFragment.Companion;
                    Intrinsics.checkNotNullParameter(adapter, "$adapter");
                    // The adapter's differ takes the list. A differ that holds neither a current
                    // list nor a snapshot takes its contiguity from the first list it gets; after
                    // that, every new list must match or the call throws. Submitting the list
                    // already shown does nothing; a null list clears the rows, and any other list
                    // is diffed against a snapshot of the current one off the main thread.
                    adapter.submitList(pagedList);
                    return;
                }
            case 4:
                {
                    StartFragment fragment = (StartFragment) target;
                    // For every emitted config the link is opened first, and only after openLink
                    // returns is the start screen replaced by a new home fragment tagged Home,
                    // created with false.
                    LinkConfig config = (LinkConfig) o;
                    StartFragment.Companion companion = StartFragment.Companion;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    StoreLinkGateway buttonLinker = fragment.buttonLinker;
                    if (buttonLinker == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("buttonLinker");
                        throw null;
                    }
                    buttonLinker.openLink(config, BasketState.EmptyBasket.INSTANCE);
                    BackstackNavigator router = fragment.mainActivityRouter;
                    if (router == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mainActivityRouter");
                        throw null;
                    }
                    router.replaceFragment(HomeFragment.Companion.newInstance(false), "Home");
                    return;
                }
            case 5:
                {
                    CheckoutFragment fragment = (CheckoutFragment) target;
                    CheckoutAction action = (CheckoutAction) o;
                    CheckoutFragment.Companion companion = CheckoutFragment.Companion;
                    Objects.requireNonNull(fragment);
                    // Each CheckoutAction subtype maps to one call; OpenUrl passes false as the
                    // second openUrl argument, and the two error kinds share a title but show
                    // different body text.
                    if (action instanceof CheckoutAction.OpenUrl) {
                        fragment.getNavigator().openUrl(((CheckoutAction.OpenUrl) action).url, false);
                    } else if (action instanceof CheckoutAction.BasketError) {
                        DialogsKt.showMessageDialog(fragment, R.string.checkout_error_title, R.string.basket_checkout_error_occurred);
                    } else if (action instanceof CheckoutAction.CheckoutError) {
                        DialogsKt.showMessageDialog(fragment, R.string.checkout_error_title, R.string.checkout_error_occurred);
                    } else if (action instanceof CheckoutAction.OrderCompleted) {
                        fragment.getNavigator().openOrderComplete(((CheckoutAction.OrderCompleted) action).order);
                    } else if (action instanceof CheckoutAction.RequestReview) {
                        // requireActivity throws IllegalStateException when the fragment is not
                        // attached; the review request runs asynchronously, and its task, the
                        // manager and the fragment go to ReviewCompleteListener, which runs when
                        // the task completes.
                        ReviewManager manager = ReviewManagerFactory.create(fragment.requireActivity());
                        Task<ReviewInfo> task = manager.requestReviewFlow();
                        Intrinsics.checkNotNullExpressionValue(task, "manager.requestReviewFlow()");
                        task.addOnCompleteListener(new ReviewCompleteListener(task, manager, fragment));
                    } else if (action instanceof CheckoutAction.OpenBasket) {
                        fragment.getNavigator().openBasket();
                    } else {
                        // Close is the last accepted subtype, so null or any other action throws.
                        if (!(action instanceof CheckoutAction.Close)) {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        fragment.getNavigator().closeCheckout();
                    }
                    return;
                }
            default:
                {
                    BrandsFragment fragment = (BrandsFragment) target;
                    BrandsScreenState state = (BrandsScreenState) o;
                    BrandsFragment.Companion companion = BrandsFragment.Companion;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Only Ready, Loading and Failed change anything; any other state, or null,
                    // leaves the views as they are.
                    boolean isReady = state instanceof BrandsScreenState.Ready;
                    // 8 is View.GONE and 0 is View.VISIBLE, the values every setVisibility call in
                    // this branch uses.
                    int gone = 8;
                    if (isReady) {
                        FragmentBrandsBinding binding = fragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.checkNotNullExpressionValue(state, "it");
                        BrandsScreenState.Ready ready = (BrandsScreenState.Ready) state;
                        View progress = (ProgressBar) binding.fragmentBrandsProgress;
                        Intrinsics.checkNotNullExpressionValue(progress, "fragmentBrandsProgress");
                        progress.setVisibility(8);
                        View tabs = (TabLayout) binding.fragmentBrandsTabs;
                        Intrinsics.checkNotNullExpressionValue(tabs, "fragmentBrandsTabs");
                        // Tabs show only when the brands map has more than one key: two keys give
                        // a count of 2 and VISIBLE, one key gives GONE.
                        tabs.setVisibility((ready.getBrands().keySet().size() > 1 ? 1 : 0) != 0 ? 0 : gone);
                        View viewPager = (NonSwipingViewPager) binding.fragmentBrandsViewPager;
                        Intrinsics.checkNotNullExpressionValue(viewPager, "fragmentBrandsViewPager");
                        viewPager.setVisibility(0);
                        BrandsViewPagerAdapter brandsViewPagerAdapter = fragment.brandsViewPagerAdapterV1;
                        if (brandsViewPagerAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("brandsViewPagerAdapterV1");
                            throw null;
                        }
                        // The featured-brand label is read once and shared by every FeaturedBrand
                        // item built below.
                        String string = fragment.getString(R.string.row_brands_list_featured_brand_label);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.row_brands_list_featured_brand_label)");
                        TypefaceProvider typefaces = fragment.getTypefaces();
                        // Each map value becomes one pager page and holds that page's letter
                        // entries; pages are built in the map's iteration order, and pageIndex
                        // pairs each page with the banner and the fast-scroller state at the same
                        // position.
                        Iterable pageValues = ready.getBrands().values();
                        // collectionSizeOrDefault gives the size of a Collection and 10 for any
                        // other Iterable; it only sets the initial list capacity.
                        int pageCount = CollectionsKt.collectionSizeOrDefault(pageValues, 10);
                        ArrayList pages = new ArrayList<>(pageCount);
                        int pageIndex = 0;
                        for (Object pageValue : pageValues) {
                            int nextIndex = pageIndex + 1;
                            // Guards against the index wrapping past Integer.MAX_VALUE and going
                            // negative; throwIndexOverflow throws, so the throw null after it is
                            // never reached.
                            if (pageIndex < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            Iterable entries = (List) pageValue;
                            ArrayList items = new ArrayList<>();
                            // getOrNull returns null when there are fewer banners than pages, so a
                            // page past the end of the banner list gets no featured item.
                            BannerState bannerState = CollectionsKt.getOrNull(ready.getBanners(), pageIndex);
                            int entryCount = CollectionsKt.collectionSizeOrDefault(entries, 10);
                            ArrayList brandLists = new ArrayList<>(entryCount);
                            for (BrandMapEntry entry : (Iterable<BrandMapEntry>) entries) {
                                brandLists.add(entry.getBrands());
                            }
                            // The page's brands from all of its letters are flattened into one
                            // list, so favourites come out in letter order.
                            List allBrands = CollectionsKt.flatten(brandLists);
                            ArrayList favourites = new ArrayList<>();
                            for (Object brand : (ArrayList) allBrands) {
                                if (((BrandState) brand).isFavourite()) {
                                    favourites.add(brand);
                                }
                            }
                            BrandsTheme favouritesConfig = ready.getVennConfig().getTheme().brands;
                            // The favourites row is added whenever the theme configures it, even
                            // when no brand on the page is a favourite; its list is then empty.
                            if ((favouritesConfig == null ? null : favouritesConfig.getFavouriteBrands()) != null) {
                                BrandsTheme brandsTheme = ready.getVennConfig().getTheme().brands;
                                FavouriteBrandsTheme theme = brandsTheme == null ? null : brandsTheme.getFavouriteBrands();
                                items.add(new BrandListItem.FavouriteBrands(favourites, theme));
                            }
                            BrandsTheme headerConfig = ready.getVennConfig().getTheme().brands;
                            // The header row is added only when the theme defines a header label.
                            if ((headerConfig == null ? null : headerConfig.getHeader()) != null) {
                                BrandsTheme brandsTheme = ready.getVennConfig().getTheme().brands;
                                LabelTheme theme = brandsTheme == null ? null : brandsTheme.getHeader();
                                items.add(new BrandListItem.Header(typefaces, theme));
                            }
                            // A featured item is added only for a Visible banner; any other banner
                            // state, or none, adds nothing.
                            if (bannerState instanceof BannerState.Visible) {
                                BrandsTheme brandsTheme = ready.getVennConfig().getTheme().brands;
                                FeaturedBrandTheme theme = brandsTheme == null ? null : brandsTheme.getFeaturedBrand();
                                BannerState.Visible visibleBanner = (BannerState.Visible) bannerState;
                                items.add(new BrandListItem.FeaturedBrand(string, theme, visibleBanner, typefaces));
                            }
                            // Without a scroller state at this index the page gets no FastScroller
                            // item.
                            BrandsFastScrollerState scrollerState = CollectionsKt.getOrNull(ready.getFastScrollerState(), pageIndex);
                            if (scrollerState != null) {
                                List<String> letters = scrollerState.getLetters();
                                BrandsTheme brandsTheme = ready.getVennConfig().getTheme().brands;
                                ScrollerTheme theme = brandsTheme == null ? null : brandsTheme.getScroller();
                                items.add(new BrandListItem.FastScroller(letters, theme, typefaces));
                            }
                            // Each letter entry adds a Section item and then one Item per brand,
                            // with themes taken from brandsList, or null when the theme has none.
                            // For example, with favourites and header configured, a Visible
                            // banner, a scroller state, and entries A holding x and y (y a
                            // favourite) and B holding z, the page holds FavouriteBrands with y,
                            // Header, FeaturedBrand, FastScroller, Section A, Item x, Item y,
                            // Section B and Item z: nine items.
                            for (BrandMapEntry entry : (Iterable<BrandMapEntry>) entries) {
                                String letter = entry.getLetter();
                                BrandsTheme brandsTheme = ready.getVennConfig().getTheme().brands;
                                ListSectionHeaderTheme sectionHeaderTheme;
                                ListTheme brandsList;
                                if (brandsTheme != null && (brandsList = brandsTheme.getBrandsList()) != null) {
                                    sectionHeaderTheme = brandsList.getSectionHeader();
                                } else {
                                    sectionHeaderTheme = null;
                                }
                                items.add(new BrandListItem.Section(letter, typefaces, sectionHeaderTheme));
                                Iterable entryBrands = entry.getBrands();
                                int cellCount = CollectionsKt.collectionSizeOrDefault(entryBrands, 10);
                                ArrayList cells = new ArrayList<>(cellCount);
                                for (BrandState brandState : (Iterable<BrandState>) entryBrands) {
                                    BrandsTheme cellConfig = ready.getVennConfig().getTheme().brands;
                                    ListCellTheme cellTheme;
                                    ListTheme cellList;
                                    if (cellConfig != null && (cellList = cellConfig.getBrandsList()) != null) {
                                        cellTheme = cellList.getCell();
                                    } else {
                                        cellTheme = null;
                                    }
                                    cells.add(new BrandListItem.Item(brandState, typefaces, cellTheme));
                                }
                                items.addAll(cells);
                            }
                            pages.add(items);
                            pageIndex = nextIndex;
                        }
                        FragmentBrandsBinding pagerBinding = fragment.binding;
                        if (pagerBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        NonSwipingViewPager pager = (NonSwipingViewPager) pagerBinding.fragmentBrandsViewPager;
                        Intrinsics.checkNotNullExpressionValue(pager, "binding.fragmentBrandsViewPager");
                        // The adapter's section items are replaced in full, not merged; then the
                        // ready state is set, the adapter is notified and its section views are
                        // bound to the pager.
                        brandsViewPagerAdapter.getSectionItems().clear();
                        brandsViewPagerAdapter.getSectionItems().addAll(pages);
                        brandsViewPagerAdapter.setReadyState(ready);
                        brandsViewPagerAdapter.notifyDataSetChanged();
                        brandsViewPagerAdapter.bindSectionViews(pager);
                        BrandsViewPagerAdapter brandsViewPagerAdapter2 = fragment.brandsViewPagerAdapterV1;
                        if (brandsViewPagerAdapter2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("brandsViewPagerAdapterV1");
                            throw null;
                        }
                        FastScroller2 fastScroller = fragment.fastScroller;
                        if (fastScroller == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("fastScroller");
                            throw null;
                        }
                        FragmentBrandsBinding scrollerBinding = fragment.binding;
                        if (scrollerBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        NonSwipingViewPager scrollerPager = (NonSwipingViewPager) scrollerBinding.fragmentBrandsViewPager;
                        Intrinsics.checkNotNullExpressionValue(scrollerPager, "binding.fragmentBrandsViewPager");
                        // brandsViewPagerAdapterV1 is read again and given the fast scroller as
                        // its header view, then notified and bound to the pager a second time.
                        brandsViewPagerAdapter2.setHeaderView(fastScroller);
                        brandsViewPagerAdapter2.notifyDataSetChanged();
                        brandsViewPagerAdapter2.bindSectionViews(scrollerPager);
                        BrandsTabListener brandsTabListener = fragment.getTabListener();
                        if (brandsTabListener == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tabListener");
                            throw null;
                        }
                        // 1 when the tab listener holds no state before this call; its state is
                        // then replaced with this Ready.
                        int firstState = brandsTabListener.getBrandsState() == null ? 1 : 0;
                        brandsTabListener.setBrandsState(ready);
                        // Letters are bound only in that case, so later Ready states update the
                        // listener's state but leave its letters as they were first bound.
                        if (firstState != 0) {
                            FastScroller2 listener = brandsTabListener.getListener();
                            BrandsTheme brandsTheme = ready.getVennConfig().getTheme().brands;
                            ScrollerTheme theme = brandsTheme == null ? null : brandsTheme.getScroller();
                            TypefaceProvider listenerTypefaces = brandsTabListener.getTypefaces();
                            // Letters come from the first page's scroller state; when there is
                            // none, an empty list is bound instead of null.
                            BrandsFastScrollerState firstScrollerState = CollectionsKt.getOrNull(ready.getFastScrollerState(), 0);
                            List<String> letters;
                            if (firstScrollerState == null) {
                                letters = null;
                            } else {
                                letters = firstScrollerState.getLetters();
                            }
                            listener.bindLetters(theme, listenerTypefaces, letters == null ? CollectionsKt.emptyList() : letters);
                        }
                    } else if (state instanceof BrandsScreenState.Loading) {
                        FragmentBrandsBinding binding = fragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View tabs = (TabLayout) binding.fragmentBrandsTabs;
                        Intrinsics.checkNotNullExpressionValue(tabs, "fragmentBrandsTabs");
                        // Loading hides tabs and pager and shows the progress bar.
                        tabs.setVisibility(8);
                        View viewPager = (NonSwipingViewPager) binding.fragmentBrandsViewPager;
                        Intrinsics.checkNotNullExpressionValue(viewPager, "fragmentBrandsViewPager");
                        viewPager.setVisibility(8);
                        View progress = (ProgressBar) binding.fragmentBrandsProgress;
                        Intrinsics.checkNotNullExpressionValue(progress, "fragmentBrandsProgress");
                        progress.setVisibility(0);
                    } else if (state instanceof BrandsScreenState.Failed) {
                        FragmentBrandsBinding binding = fragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View tabs = (TabLayout) binding.fragmentBrandsTabs;
                        Intrinsics.checkNotNullExpressionValue(tabs, "fragmentBrandsTabs");
                        tabs.setVisibility(8);
                        View viewPager = (NonSwipingViewPager) binding.fragmentBrandsViewPager;
                        Intrinsics.checkNotNullExpressionValue(viewPager, "fragmentBrandsViewPager");
                        viewPager.setVisibility(8);
                        View progress = (ProgressBar) binding.fragmentBrandsProgress;
                        Intrinsics.checkNotNullExpressionValue(progress, "fragmentBrandsProgress");
                        // Failed hides the progress bar as well as tabs and pager.
                        progress.setVisibility(8);
                    }
                    return;
                }
        }
    }

    /**
     * Kind 2: FilterEvent values act on this FiltersFragment.
     */
    public ObserverDispatcher(FiltersFragment filtersFragment) {
        kind = 2;
        target = filtersFragment;
    }

    /**
     * Kind 5: CheckoutAction values act on this CheckoutFragment.
     */
    public ObserverDispatcher(CheckoutFragment checkoutFragment) {
        kind = 5;
        target = checkoutFragment;
    }

    /**
     * Kind 3: each PagedList is submitted to this adapter.
     */
    public ObserverDispatcher(InstagramPostAdapter instagramPostAdapter) {
        kind = 3;
        target = instagramPostAdapter;
    }

    /**
     * Kind 6 has no case of its own and reaches the default branch, which applies
     * BrandsScreenState values to this BrandsFragment.
     */
    public ObserverDispatcher(BrandsFragment brandsFragment) {
        kind = 6;
        target = brandsFragment;
    }

    /**
     * Kind 0: NavigationEvent values act on this AccountFragment.
     */
    public ObserverDispatcher(AccountFragment accountFragment) {
        kind = 0;
        target = accountFragment;
    }

    /**
     * Kind 1: AccountDetailsEvent values act on this fragment.
     */
    public ObserverDispatcher(AccountDetailsFragment2 accountDetailsFragment) {
        kind = 1;
        target = accountDetailsFragment;
    }

    /**
     * Kind 4: each LinkConfig opens a link and then moves this StartFragment on to the home
     * screen.
     */
    public ObserverDispatcher(StartFragment startFragment) {
        kind = 4;
        target = startFragment;
    }
}
