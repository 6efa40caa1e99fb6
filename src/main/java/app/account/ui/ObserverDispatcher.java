package app.account.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import bb.r4_2;

import app.brands.BrandListItem;
import app.brands.BrandsFragment;
import app.brands.BrandsTabListener;
import app.brands.BrandsViewPagerAdapter;
import app.brands.FastScroller2;

import app.brands.menu.BannerState;
import app.brands.menu.BrandMapEntry;
import app.brands.menu.BrandState;
import app.brands.menu.BrandsFastScrollerState;
import app.brands.menu.VennState;

import checkout.CheckoutFragment;

import checkout.CheckoutAction;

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

import databinding.FragmentBrandsBinding;

import app.account.details.AccountDetailsFragment2;
import details.HiltAccountDetailsFragment;

import accountevents.AccountDetailsEvent;

import filters.FilterEvent;

import app.filters.FiltersFragment;

import app.instagram.base.InstagramFeedFragment;
import app.instagram.base.InstagramPostAdapter;

import linking.ButtonLinker;

import app.homepage.HomeFragment;
import main.MainActivityRouter;

import navigation.NavigationEvent;

import review.ReviewCompleteListener;

import app.startscreen.StartFragment;

import app.account.ToolbarStyle;

import app.ui.util.Dialogs;
import ui.Navigator;
import app.ui.util.TypefaceProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import p3.k_2$a;

// Dispatches an observed value to the handler selected by kind.
public final class ObserverDispatcher implements m3.t_2 {
    /**
     * Chosen by the constructor: 0 account, 1 account details, 2 filters, 3 Instagram adapter, 4
     * start, 5 checkout, 6 brands.
     */
    public final int kind;
    /**
     * The fragment or adapter for this kind; each case casts it to the type its constructor
     * accepted.
     */
    public final Object target;

    /**
     * Every kind except 6 has its own case, so kind 6 and any unknown value fall to the brands
     * branch.
     */
    @Override
    public final void a(Object o) {
        switch (kind) {
            case 0:
                {
                    AccountFragment fragment = (AccountFragment) target;
                    NavigationEvent event = (NavigationEvent) o;
                    AccountFragment.Companion companion = AccountFragment.Companion;
                    Objects.requireNonNull(fragment);
                    // Link events go to the button linker; every other event must be a menu item
                    // click, or the call throws.
                    if (event instanceof NavigationEvent.LinkClicked) {
                        ButtonLinker buttonLinker = fragment.buttonLinker;
                        // A missing injected field throws at once instead of going on with a
                        // half-set-up fragment.
                        if (buttonLinker == null) {
                            g1.d_2.t("buttonLinker");
                            throw null;
                        }
                        ButtonLinker.DefaultImpls.link$default(buttonLinker, ((NavigationEvent.LinkClicked) event).link, null, 2, null);
                    } else {
                        if (!(event instanceof NavigationEvent.MenuItemClicked)) {
                            throw new g6.c_2();
                        }
                        NavigationEvent.MenuItemClicked menuEvent = (NavigationEvent.MenuItemClicked) event;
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
                            Navigator.DefaultImpls.openWebPage$default(navigator, webPage.title, webPage.url, false, 4, null);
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
                            MainActivityRouter router = fragment.mainActivityRouter;
                            if (router == null) {
                                g1.d_2.t("mainActivityRouter");
                                throw null;
                            }
                            // The toolbar style name is read from the fragment arguments under
                            // BUNDLE_TOOLBAR_TYPE, and valueOf throws if the name is not a
                            // ToolbarStyle constant.
                            router.openShop(ToolbarStyle.valueOf((String) ((wl.l_2) bk.b_2.s(new BundleArgumentProvider(fragment, "BUNDLE_TOOLBAR_TYPE", null)))
                                    .getValue()));
                        } else {
                            // SignIn is the last destination allowed; any destination not listed
                            // above throws.
                            if (!g1.d_2.c(destination, NavigationEvent.MenuItemClicked.Destination.SignIn.INSTANCE)) {
                                throw new g6.c_2();
                            }
                            fragment.getNavigator().openSignIn();
                        }
                    }
                    return;
                }
            case 1:
                {
                    HiltAccountDetailsFragment fragment = (AccountDetailsFragment2) target;
                    AccountDetailsEvent event = (AccountDetailsEvent) o;
                    int classFlags = AccountDetailsFragment2.classFlags;
                    Objects.requireNonNull(fragment);
                    // The events are matched by equality with their singleton instances, and an
                    // unknown event throws.
                    if (g1.d_2.c(event, AccountDetailsEvent.PasswordReset.INSTANCE)) {
                        Dialogs.showMessage(fragment, R.string.reset_password, R.string.reset_password_result);
                    } else if (g1.d_2.c(event, AccountDetailsEvent.Error.INSTANCE)) {
                        Dialogs.showMessage(fragment, R.string.error, R.string.generic_error_occurred);
                    } else {
                        if (!g1.d_2.c(event, AccountDetailsEvent.DetailsSaved.INSTANCE)) {
                            throw new g6.c_2();
                        }
                        // A duration of 0 gives a short toast.
                        Toast.makeText(fragment.getContext(), R.string.account_details_saved_success, 0).show();
                    }
                    return;
                }
            case 2:
                {
                    Fragment fragment = (FiltersFragment) target;
                    FilterEvent event = (FilterEvent) o;
                    FiltersFragment.Companion companion = FiltersFragment.Companion;
                    g1.d_2.i(fragment, "this$0");
                    // Only Close is acted on; it pops the parent back stack, and other filter
                    // events are ignored.
                    if (event instanceof FilterEvent.Close) {
                        fragment.getParentFragmentManager().Z();
                    }
                    return;
                }
            case 3:
                {
                    p3.k_2 adapter = (InstagramPostAdapter) target;
                    p3.j_2 pagedList = (p3.j_2) o;
                    InstagramFeedFragment.Companion companion = InstagramFeedFragment.Companion;
                    g1.d_2.i(adapter, "$adapter");
                    p3.a_2 differ = adapter.a;
                    // A differ that holds neither a current list nor a snapshot takes its
                    // contiguity from the first list it gets; after that, every new list must
                    // match or the call throws.
                    if (pagedList != null) {
                        if (differ.e == null && differ.f == null) {
                            differ.d = pagedList.p();
                        } else if (pagedList.p() != differ.d) {
                            throw new IllegalArgumentException("AsyncPagedListDiffer cannot handle both contiguous and non-contiguous lists.");
                        }
                    }
                    // The counter goes up on every submission, including a null one, so a diff
                    // that finishes after a newer submission can be told apart as stale.
                    int generation = ++differ.g;
                    p3.j_2 current = differ.e;
                    // Submitting the list already shown does nothing beyond the counter bump.
                    if (pagedList != current) {
                        // A null list unregisters the callback from the old list, clears both
                        // slots and reports every old row as removed.
                        if (pagedList == null) {
                            int count = differ.a();
                            p3.j_2 previous = differ.e;
                            if (previous != null) {
                                previous.y(differ.h);
                                differ.e = null;
                            } else if (differ.f != null) {
                                differ.f = null;
                            }
                            differ.a.c(0, count);
                            p3.a_2.b_2 listener = differ.c;
                            if (listener != null) {
                                Objects.requireNonNull(((k_2$a) listener).this$0);
                            }
                        } else if (current == null && differ.f == null) {
                            differ.e = pagedList;
                            pagedList.d(null, differ.h);
                            differ.a.b(0, pagedList.size());
                            p3.a_2.b_2 listener = differ.c;
                            if (listener != null) {
                                Objects.requireNonNull(((k_2$a) listener).this$0);
                            }
                        } else {
                            // The current list is frozen into a snapshot, or used as it is when
                            // t() is already true, before the diff runs off the main thread.
                            if (current != null) {
                                current.y(differ.h);
                                p3.j_2 previous = differ.e;
                                differ.f = !previous.t() ? new p3.p_2<>(previous) : previous;
                                differ.e = null;
                            }
                            p3.j_2 snapshot = differ.f;
                            // The diff needs a snapshot and no live list; anything else throws.
                            if (snapshot == null || differ.e != null) {
                                throw new IllegalStateException("must be in snapshot state to diff");
                            }
                            p3.j_2 newSnapshot = pagedList.t() ? pagedList : new p3.p_2<>(pagedList);
                            differ.b.a.execute(new p3.b_2(differ, snapshot, newSnapshot, generation, pagedList));
                        }
                    }
                    return;
                }
            case 4:
                {
                    StartFragment fragment = (StartFragment) target;
                    LinkConfig config = (LinkConfig) o;
                    StartFragment.Companion companion = StartFragment.Companion;
                    g1.d_2.i(fragment, "this$0");
                    ButtonLinker buttonLinker = fragment.buttonLinker;
                    if (buttonLinker == null) {
                        g1.d_2.t("buttonLinker");
                        throw null;
                    }
                    // The link runs first, then Home replaces the start screen whatever the link
                    // did.
                    ButtonLinker.DefaultImpls.link$default(buttonLinker, config, null, 2, null);
                    MainActivityRouter router = fragment.mainActivityRouter;
                    if (router == null) {
                        g1.d_2.t("mainActivityRouter");
                        throw null;
                    }
                    router.navigate(HomeFragment.Companion.newInstance(false), "Home");
                    return;
                }
            case 5:
                {
                    CheckoutFragment fragment = (CheckoutFragment) target;
                    CheckoutAction action = (CheckoutAction) o;
                    CheckoutFragment.Companion companion = CheckoutFragment.Companion;
                    Objects.requireNonNull(fragment);
                    if (action instanceof CheckoutAction.OpenUrl) {
                        Navigator.DefaultImpls.openUrl$default(fragment.getNavigator(), ((CheckoutAction.OpenUrl) action).url, false, 2, null);
                    } else if (action instanceof CheckoutAction.BasketError) {
                        Dialogs.showMessage(fragment, R.string.checkout_error_title, R.string.basket_checkout_error_occurred);
                    } else if (action instanceof CheckoutAction.CheckoutError) {
                        Dialogs.showMessage(fragment, R.string.checkout_error_title, R.string.checkout_error_occurred);
                    } else if (action instanceof CheckoutAction.OrderCompleted) {
                        fragment.getNavigator().openOrderComplete(((CheckoutAction.OrderCompleted) action).order);
                    } else if (action instanceof CheckoutAction.RequestReview) {
                        // Review flow: the request task takes a completion listener that gets the
                        // task, the manager and the fragment.
                        no.d_2 manager = r4_2.b(fragment.requireActivity());
                        dd.l_2 task = manager.h();
                        g1.d_2.h(task, "manager.requestReviewFlow()");
                        task.c(new ReviewCompleteListener(task, manager, fragment));
                    } else if (action instanceof CheckoutAction.OpenBasket) {
                        fragment.getNavigator().openBasket();
                    } else {
                        // Close is the last action allowed; any other action type throws.
                        if (!(action instanceof CheckoutAction.Close)) {
                            throw new g6.c_2();
                        }
                        fragment.getNavigator().closeCheckout();
                    }
                    return;
                }
            default:
                {
                    BrandsFragment fragment = (BrandsFragment) target;
                    VennState state = (VennState) o;
                    BrandsFragment.Companion companion = BrandsFragment.Companion;
                    g1.d_2.i(fragment, "this$0");
                    boolean isReady = state instanceof VennState.Ready;
                    // 8 is View.GONE and 0 is View.VISIBLE in the visibility calls below.
                    int gone = 8;
                    if (isReady) {
                        FragmentBrandsBinding binding = fragment.binding;
                        if (binding == null) {
                            g1.d_2.t("binding");
                            throw null;
                        }
                        g1.d_2.h(state, "it");
                        VennState.Ready ready = (VennState.Ready) state;
                        View progress = (ProgressBar) binding.fragmentBrandsProgress;
                        g1.d_2.h(progress, "fragmentBrandsProgress");
                        progress.setVisibility(8);
                        View tabs = (TabLayout) binding.fragmentBrandsTabs;
                        g1.d_2.h(tabs, "fragmentBrandsTabs");
                        // Tabs show only when there is more than one brand group; a single group
                        // hides them.
                        tabs.setVisibility((ready.brands.keySet().size() > 1 ? 1 : 0) != 0 ? 0 : gone);
                        View viewPager = (NonSwipingViewPager) binding.fragmentBrandsViewPager;
                        g1.d_2.h(viewPager, "fragmentBrandsViewPager");
                        viewPager.setVisibility(0);
                        BrandsViewPagerAdapter brandsViewPagerAdapter = fragment.brandsViewPagerAdapterV1;
                        if (brandsViewPagerAdapter == null) {
                            g1.d_2.t("brandsViewPagerAdapterV1");
                            throw null;
                        }
                        if (fragment.dataMapper == null) {
                            g1.d_2.t("dataMapper");
                            throw null;
                        }
                        String string = fragment.getString(R.string.row_brands_list_featured_brand_label);
                        g1.d_2.h(string, "getString(R.string.row_brands_list_featured_brand_label)");
                        TypefaceProvider typefaces = fragment.getTypefaces();
                        Iterable pageValues = ready.brands.values();
                        // The capacity hint is the collection size, or 10 when it does not report
                        // one.
                        int pageCount = xl.q_2.x(pageValues, 10);
                        ArrayList pages = new ArrayList<>(pageCount);
                        int pageIndex = 0;
                        for (Object pageValue : pageValues) {
                            int nextIndex = pageIndex + 1;
                            // Guards the index against int overflow after more than
                            // Integer.MAX_VALUE pages.
                            if (pageIndex < 0) {
                                zi.d_2.t();
                                throw null;
                            }
                            // Each page is built in this order: favourites, header, featured
                            // banner, scroller, then a section per letter with its brand cells.
                            Iterable entries = (List) pageValue;
                            ArrayList items = new ArrayList<>();
                            // Banners and scroller states are matched to pages by index; a missing
                            // index yields null, and that page gets no banner or scroller.
                            BannerState bannerState = xl.t_2.L(ready.banners, pageIndex);
                            int entryCount = xl.q_2.x(entries, 10);
                            ArrayList brandLists = new ArrayList<>(entryCount);
                            for (BrandMapEntry entry : (Iterable<BrandMapEntry>) entries) {
                                brandLists.add(entry.brands);
                            }
                            List allBrands = xl.q_2.y(brandLists);
                            ArrayList favourites = new ArrayList<>();
                            for (Object brand : (ArrayList) allBrands) {
                                if (((BrandState) brand).isFavourite) {
                                    favourites.add(brand);
                                }
                            }
                            BrandsTheme favouritesConfig = ready.vennConfig.getTheme().brands;
                            // The favourites row appears only when the theme configures it, even
                            // if no brand is a favourite.
                            if ((favouritesConfig == null ? null : favouritesConfig.favouriteBrands) != null) {
                                BrandsTheme brandsTheme = ready.vennConfig.getTheme().brands;
                                FavouriteBrandsTheme theme = brandsTheme == null ? null : brandsTheme.favouriteBrands;
                                items.add(new BrandListItem.FavouriteBrandsItem(favourites, theme));
                            }
                            BrandsTheme headerConfig = ready.vennConfig.getTheme().brands;
                            if ((headerConfig == null ? null : headerConfig.header) != null) {
                                BrandsTheme brandsTheme = ready.vennConfig.getTheme().brands;
                                LabelTheme theme = brandsTheme == null ? null : brandsTheme.header;
                                items.add(new BrandListItem.HeaderItem(typefaces, theme));
                            }
                            if (bannerState instanceof BannerState.Visible) {
                                BrandsTheme brandsTheme = ready.vennConfig.getTheme().brands;
                                FeaturedBrandTheme theme = brandsTheme == null ? null : brandsTheme.featuredBrand;
                                BannerState.Visible visibleBanner = (BannerState.Visible) bannerState;
                                items.add(new BrandListItem.FeaturedBrandItem(string, theme, visibleBanner, typefaces));
                            }
                            BrandsFastScrollerState scrollerState = xl.t_2.L(ready.fastScrollerState, pageIndex);
                            if (scrollerState != null) {
                                List<String> letters = scrollerState.letters;
                                BrandsTheme brandsTheme = ready.vennConfig.getTheme().brands;
                                ScrollerTheme theme = brandsTheme == null ? null : brandsTheme.scroller;
                                items.add(new BrandListItem.FastScrollerItem(letters, theme, typefaces));
                            }
                            for (BrandMapEntry entry : (Iterable<BrandMapEntry>) entries) {
                                String letter = entry.letter;
                                BrandsTheme brandsTheme = ready.vennConfig.getTheme().brands;
                                ListSectionHeaderTheme sectionHeaderTheme;
                                ListTheme brandsList;
                                if (brandsTheme != null && (brandsList = brandsTheme.brandsList) != null) {
                                    sectionHeaderTheme = brandsList.sectionHeader;
                                } else {
                                    sectionHeaderTheme = null;
                                }
                                items.add(new BrandListItem.SectionItem(letter, typefaces, sectionHeaderTheme));
                                Iterable entryBrands = entry.brands;
                                int cellCount = xl.q_2.x(entryBrands, 10);
                                ArrayList cells = new ArrayList<>(cellCount);
                                for (BrandState brandState : (Iterable<BrandState>) entryBrands) {
                                    BrandsTheme cellConfig = ready.vennConfig.getTheme().brands;
                                    ListCellTheme cellTheme;
                                    ListTheme cellList;
                                    if (cellConfig != null && (cellList = cellConfig.brandsList) != null) {
                                        cellTheme = cellList.cell;
                                    } else {
                                        cellTheme = null;
                                    }
                                    cells.add(new BrandListItem.ItemCell(brandState, typefaces, cellTheme));
                                }
                                items.addAll(cells);
                            }
                            pages.add(items);
                            pageIndex = nextIndex;
                        }
                        FragmentBrandsBinding pagerBinding = fragment.binding;
                        if (pagerBinding == null) {
                            g1.d_2.t("binding");
                            throw null;
                        }
                        NonSwipingViewPager pager = (NonSwipingViewPager) pagerBinding.fragmentBrandsViewPager;
                        g1.d_2.h(pager, "binding.fragmentBrandsViewPager");
                        // The adapter list is replaced in full, never merged, so pages from the
                        // last state do not linger.
                        brandsViewPagerAdapter.list.clear();
                        brandsViewPagerAdapter.list.addAll(pages);
                        brandsViewPagerAdapter.state = ready;
                        brandsViewPagerAdapter.notifyDataSetChanged();
                        brandsViewPagerAdapter.attach(pager);
                        BrandsViewPagerAdapter brandsViewPagerAdapter2 = fragment.brandsViewPagerAdapterV1;
                        if (brandsViewPagerAdapter2 == null) {
                            g1.d_2.t("brandsViewPagerAdapterV1");
                            throw null;
                        }
                        FastScroller2 fastScroller = fragment.fastScroller;
                        if (fastScroller == null) {
                            g1.d_2.t("fastScroller");
                            throw null;
                        }
                        FragmentBrandsBinding scrollerBinding = fragment.binding;
                        if (scrollerBinding == null) {
                            g1.d_2.t("binding");
                            throw null;
                        }
                        NonSwipingViewPager scrollerPager = (NonSwipingViewPager) scrollerBinding.fragmentBrandsViewPager;
                        g1.d_2.h(scrollerPager, "binding.fragmentBrandsViewPager");
                        // The fast scroller is set after the pages are in place, and the adapter
                        // is notified and attached a second time.
                        brandsViewPagerAdapter2.fastScroller = fastScroller;
                        brandsViewPagerAdapter2.notifyDataSetChanged();
                        brandsViewPagerAdapter2.attach(scrollerPager);
                        BrandsTabListener brandsTabListener = fragment.tabListener;
                        if (brandsTabListener == null) {
                            g1.d_2.t("tabListener");
                            throw null;
                        }
                        // Only the first Ready state sets up the scroller listener, from page 0's
                        // letters; later states just replace the stored state.
                        int firstState = brandsTabListener.brandsState == null ? 1 : 0;
                        brandsTabListener.brandsState = ready;
                        if (firstState != 0) {
                            FastScroller2 listener = brandsTabListener.listener;
                            BrandsTheme brandsTheme = ready.vennConfig.getTheme().brands;
                            ScrollerTheme theme = brandsTheme == null ? null : brandsTheme.scroller;
                            TypefaceProvider listenerTypefaces = brandsTabListener.typefaces;
                            BrandsFastScrollerState firstScrollerState = xl.t_2.L(ready.fastScrollerState, 0);
                            List<String> letters;
                            if (firstScrollerState == null) {
                                letters = null;
                            } else {
                                letters = firstScrollerState.letters;
                            }
                            // A missing page-0 scroller state gives an empty letter list, never
                            // null.
                            listener.setup(theme, listenerTypefaces, letters == null ? xl.v_2.v : letters);
                        }
                    } else if (state instanceof VennState.Loading) {
                        FragmentBrandsBinding binding = fragment.binding;
                        if (binding == null) {
                            g1.d_2.t("binding");
                            throw null;
                        }
                        View tabs = (TabLayout) binding.fragmentBrandsTabs;
                        g1.d_2.h(tabs, "fragmentBrandsTabs");
                        // Loading hides tabs, pager and progress bar alike.
                        tabs.setVisibility(8);
                        View viewPager = (NonSwipingViewPager) binding.fragmentBrandsViewPager;
                        g1.d_2.h(viewPager, "fragmentBrandsViewPager");
                        viewPager.setVisibility(8);
                        View progress = (ProgressBar) binding.fragmentBrandsProgress;
                        g1.d_2.h(progress, "fragmentBrandsProgress");
                        progress.setVisibility(8);
                    } else if (state instanceof VennState.Failed) {
                        FragmentBrandsBinding binding = fragment.binding;
                        if (binding == null) {
                            g1.d_2.t("binding");
                            throw null;
                        }
                        View tabs = (TabLayout) binding.fragmentBrandsTabs;
                        g1.d_2.h(tabs, "fragmentBrandsTabs");
                        tabs.setVisibility(8);
                        View viewPager = (NonSwipingViewPager) binding.fragmentBrandsViewPager;
                        g1.d_2.h(viewPager, "fragmentBrandsViewPager");
                        viewPager.setVisibility(8);
                        View progress = (ProgressBar) binding.fragmentBrandsProgress;
                        g1.d_2.h(progress, "fragmentBrandsProgress");
                        // Failed shows the progress bar while tabs and pager stay hidden.
                        progress.setVisibility(0);
                    }
                    return;
                }
        }
    }

    public ObserverDispatcher(FiltersFragment filtersFragment) {
        kind = 2;
        target = filtersFragment;
    }

    public ObserverDispatcher(CheckoutFragment checkoutFragment) {
        kind = 5;
        target = checkoutFragment;
    }

    public ObserverDispatcher(InstagramPostAdapter instagramPostAdapter) {
        kind = 3;
        target = instagramPostAdapter;
    }

    public ObserverDispatcher(BrandsFragment brandsFragment) {
        kind = 6;
        target = brandsFragment;
    }

    public ObserverDispatcher(AccountFragment accountFragment) {
        kind = 0;
        target = accountFragment;
    }

    public ObserverDispatcher(AccountDetailsFragment2 accountDetailsFragment) {
        kind = 1;
        target = accountDetailsFragment;
    }

    public ObserverDispatcher(StartFragment startFragment) {
        kind = 4;
        target = startFragment;
    }
}
