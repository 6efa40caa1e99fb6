/*
 * Gathers, in one abstract type with no body, the injector interfaces for fragments, dialogs,
 * sheets and discover screens and rows, plus callback interfaces such as StateListener,
 * ResultHandler and BlogEventListener. It also includes FragmentEntry from HiltViewModelFactories
 * and the GeneratedComponent imported from the components package. The imports span the account,
 * address, blog, brands, discover, login, checkout, basket, orders and product-page packages, so
 * this single list is where all of those types meet. A component object of a concrete subclass can
 * then be cast to whichever of these interfaces a caller needs.
 */
package app.core;

import app.homepage.FragmentInjector;
import app.account.ButtonLinkerInjector;
import app.account.StateListener;
import app.account.BusinessTypeFragmentInjector;
import app.account.ResultHandler;
import account.AccountFragmentInjector;
import account2.AddressFragmentInjector;
import account2.BaseHiltFragmentInjector;
import account2.AddressFragmentHostInjector;
import details.AccountDetailsInjector;
import setup.StartInjector;
import app.imagemodule.DetailInjector;
import setup.PickerFragmentInjector;
import basket2.HiltFragmentInjector;
import app.blog.ui.BlogFragmentInjector;
import app.blog.ui.BlogEventListener;
import app.blog.ui.BlogWebFragmentInjector;
import app.blog.ui.BlogCategoriesFragmentInjector;
import bookmarks.BookmarkFragmentInjector;
import brands.BrandFragmentInjector;
import brands.BrandListFragmentInjector;
import app.category.CategoryFragmentInjector;
import discover.DiscoverFragmentInjector;
import discover.ComponentInjector;
import discover.ScreenInjector;
import discover.RowInjector;
import filters.FilterFragmentInjector;
import instagram.InstagramInjector;
import app.login.BranchFragmentInjector;
import app.login.SignUpFragmentInjector;
import login.LoginInjector;
import login.LoginFragmentInjector;
import profile.ProfileFragmentInjector;
import app.checkout2.CheckoutFragmentInjector;
import app.checkout2.ProductFragmentInjector;
import app.basket.DialogFragmentInjector;
import basket.BasketDialogInjector;
import basketscreen.BasketFragmentInjector;
import allbrands.BrandsFragmentInjector;
import discoverpages.DiscoverListFragmentInjector;
import discoverpages.DiscoverDetailFragmentInjector;
import app.modular.product.SheetInjector;
import orders.OrdersFragmentInjector;
import orders.OrderDetailInjector;
import orderlist.OrdersListInjector;
import pdp.PdpFragmentInjector;
import app.productlist.MenuFragmentInjector;
import factories.HiltViewModelFactories;
import components.GeneratedComponent;

/**
 * This class declares no methods, so a concrete subclass must implement every abstract method of
 * all the listed interfaces. The order and indentation of the list carry no meaning. Removing an
 * entry breaks any cast to that interface unless the subclass implements it itself.
 */
public abstract class ServiceComponentBase implements
 FragmentInjector
, ButtonLinkerInjector
, StateListener
, BusinessTypeFragmentInjector
, ResultHandler
, AccountFragmentInjector
, AddressFragmentInjector
, BaseHiltFragmentInjector
, AddressFragmentHostInjector
, AccountDetailsInjector
, StartInjector
, DetailInjector
, PickerFragmentInjector
, HiltFragmentInjector
  , BlogFragmentInjector
, BlogEventListener
, BlogWebFragmentInjector
, BlogCategoriesFragmentInjector
, BookmarkFragmentInjector
, BrandFragmentInjector
, BrandListFragmentInjector
  , CategoryFragmentInjector
, DiscoverFragmentInjector
, ComponentInjector
, ScreenInjector
, RowInjector
  , FilterFragmentInjector
, InstagramInjector
, BranchFragmentInjector
  , SignUpFragmentInjector
, LoginInjector
, LoginFragmentInjector
  , ProfileFragmentInjector
  , CheckoutFragmentInjector
  , ProductFragmentInjector
  , DialogFragmentInjector
, BasketDialogInjector
  , BasketFragmentInjector
  , BrandsFragmentInjector
  , DiscoverListFragmentInjector
  , DiscoverDetailFragmentInjector
  , SheetInjector
  , OrdersFragmentInjector
  , OrderDetailInjector
  , OrdersListInjector
, PdpFragmentInjector
  , MenuFragmentInjector
, HiltViewModelFactories.FragmentEntry
, GeneratedComponent
 {

}
