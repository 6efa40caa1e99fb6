/*
 * Declares, in one abstract type with no body, the injector interfaces for activities, bottom
 * sheets, galleries and web views, together with Hilt's activity-level entry points for the
 * default view-model factories and the fragment and view component builders. A component object of
 * a concrete subclass can therefore be cast to whichever of these interfaces the code holding it
 * needs. GeneratedComponent marks the type as a Hilt component.
 */
package app.core;

import app.homepage.LockoutActivityInjector;
import app.homepage.MainActivityInjector2;
import app.homepage.SplashCallback;
import app.account.AccountActivityInjector;
import app.checkout.AuctionBidInjector;
import app.checkout.BasketInjector;
import app.checkout.BookmarksInjector;
import app.checkout.CheckoutActivityV2Injector;
import app.checkout.CheckoutActivityInjectorInterface;
import app.checkout.CreditCheckoutInjector;
import app.checkout.GooglePayInjector;
import app.checkout.GooglePayCheckoutInjector;
import app.bookmarks.BookmarkVariantActivityInjector;
import app.category.CategoryActivityInjector;
import discover.FilterActivityInjector;
import discover.NostoProductsInjector;
import discover.RecentlyViewedInjector;
import discover.SearchActivityInjector;
import app.instagram.base.FeedActivityInjector;
import app.instagram.base.PostActivityInjector;
import app.login.LocationPickerInjector;
import app.login.LoginActivityInjector;
import app.injection.GalleryActivityComponent;
import app.injection.ProductActivityComponent;
import app.injection.QuickAddBottomSheetV2Component;
import app.injection.QuickAddBottomSheetComponent;
import app.injection.RestockNotificationComponent;
import app.checkout2.CheckoutWebViewInjector;
import app.checkout2.WebViewInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * This class declares no methods, so a concrete subclass must implement every abstract method of
 * every interface listed here. The order of the list has no effect. A type dropped from the list
 * can no longer be cast to unless the subclass implements it itself.
 */
public abstract class AppComponentBase implements
 LockoutActivityInjector
, MainActivityInjector2
, SplashCallback
, AccountActivityInjector
, AuctionBidInjector
, BasketInjector
, BookmarksInjector
, CheckoutActivityV2Injector
, CheckoutActivityInjectorInterface
, CreditCheckoutInjector
, GooglePayInjector
, GooglePayCheckoutInjector
, BookmarkVariantActivityInjector
, CategoryActivityInjector
, FilterActivityInjector
, NostoProductsInjector
, RecentlyViewedInjector
, SearchActivityInjector
, FeedActivityInjector
, PostActivityInjector
, LocationPickerInjector
, LoginActivityInjector
, GalleryActivityComponent
, ProductActivityComponent
, QuickAddBottomSheetV2Component
, QuickAddBottomSheetComponent
, RestockNotificationComponent
, CheckoutWebViewInjector
, WebViewInjector
, DefaultViewModelFactories.ActivityEntryPoint
, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint
, ViewComponentManager.ViewComponentBuilderEntryPoint
, GeneratedComponent
 {

}
