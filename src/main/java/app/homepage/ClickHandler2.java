/*
 * Routes a View click to one of 30 actions, chosen by the kind value that each constructor fixes
 * along with a target object and a payload object. Each constructor takes its own pair of
 * parameter types, so the overload a caller picks decides kind, and onClick later casts target and
 * payload back to exactly those types. Most actions hand a LinkConfig to a StoreLinkGateway's
 * openLink, or ask a router to open a category, product, post, feed or custom tab. A few change
 * state instead: they save the chosen home screen, start a password-reset request, bookmark a
 * basket item, share a product URL or collapse and expand rows. onClick only reads the three final
 * fields, so repeated clicks rerun the same branch.
 */
package app.homepage;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lazyoaf.android.R;
import com.dorravex.android.network.ShoppableInstagramPost;
import com.dorravex.android.ui.common.widget.BlogCellView;
import com.dorravex.android.ui.common.widget.CategoryCellView;
import com.dorravex.android.ui.discover.CategoryRowView;
import com.dorravex.android.ui.module.widget.VCategoryRow;
import com.dorravex.library.blog.BlogPost;
import com.dorravex.library.product.Product;
import com.dorravex.library.storeInfo.LinkConfig;
import com.dorravex.model.Category;
import com.dorravex.model.Customer;
import com.dorravex.model.config.AttributesConfig;
import com.dorravex.model.config.CategoryMenuItem;
import com.dorravex.model.config.HomepageSwitcherTheme;
import com.dorravex.ui.basket.BasketItemView;
import com.dorravex.ui.basket.BasketItemViewV2;
import com.dorravex.ui.basket.BookmarkView;
import com.dorravex.ui.modular.product.ProductShareButtonsView;

import app.account.SettingsFragment;
import app.account.details.AccountDetailsFragment;
import app.account.details.AccountResultCallback;
import app.brands.BrandListItem;
import app.brands.FeaturedBrandViewHolder;
import app.config.StoreLinkGateway;
import app.config.VennSharedPreferences;
import app.core.AnalyticsTracker;
import app.imagemodule.ExpandingLinkListView;
import app.imagemodule.FourSixtyView;
import app.imagemodule.FullWidthBannerView;
import app.imagemodule.ImageGridView;
import app.imagemodule.ImageWithPaddingView;
import app.imagemodule.VTextBox;
import app.imagemodule.VideoPlayerView;
import app.login.LoginFragment;
import app.modular.product.FragmentManagerHolder;
import app.modular.product.LinkFooterView;
import app.modular.product.VExpandingTextView;
import app.productview.state.ProductViewState;
import app.shopify.ShopifyHandler;
import app.startscreen.DensityUtils;
import app.storage.SharedPreferencesAppDataStore;
import app.ui.ExpandableRowView;
import app.ui.SideBarButtonView;
import app.ui.util.BasketDialogListener;
import account.PasswordResetRepository;
import discover.CategoriesFragment;
import discover.CategoryMenuAdapter;
import com.lazyoaf.android.databinding.ViewVExpandingTextViewBinding;
import androidx.transition.TransitionManager;
import io.reactivex.internal.functions.Functions;
import kotlin.jvm.internal.Intrinsics;
import basket.BasketItem2;
import io.reactivex.disposables.Disposable;

import java.util.Objects;

/**
 * One listener type serves many views; the only way to build one is the constructor that matches
 * the view, which keeps kind and the casts in onClick in agreement.
 */
public final class ClickHandler2 implements View.OnClickListener {
    // selects which click action onClick performs for the target/payload pair
    public final int kind;
    /**
     * The object whose router, gateway, fields or callback the action uses, usually a fragment,
     * view, adapter or holder; for kinds 18 and 28 it is instead the AttributesConfig, and for
     * kind 27 the ProductViewState.
     */
    public final Object target;
    /**
     * The data the action works on, such as a link, category, product, post or string; for kinds
     * 18 and 28 it holds the view, with the roles swapped relative to the other kinds.
     */
    public final Object payload;

    /**
     * Dispatches on kind and returns straight after the one branch runs; nothing in the listener
     * itself is written, so no state carries from one click to the next.
     */
    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        // Fallback handed on when a blog post id, Instagram permalink or product URL is null, so
        // those callees receive a string rather than null.
        String empty = "";
        // Equals View.VISIBLE; only kind 28 uses it, when revealing the body.
        int visibleState = 0;
        // Kinds 0 to 28 each have a case label; any other value goes to default, and of the
        // constructors only the LinkFooterView one sets such a value, 29.
        switch (kind) {
            case 0:
                {
                    HomeFragment target = (HomeFragment) this.target;
                    LinkConfig payload = (LinkConfig) this.payload;
                    HomeFragment.Companion companion = HomeFragment.Companion;
                    // Throws if the stored target is null, naming the parameter in the message;
                    // the same Kotlin checks guard target and payload in the later branches.
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    StoreLinkGateway gateway = target.appConfigProvider;
                    // The gateway is a late-initialised field of the fragment, so reading it
                    // before it is assigned throws UninitializedPropertyAccessException rather
                    // than passing null on to openLink.
                    if (gateway == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("buttonLinker");
                        throw null;
                    }
                    // EmptyBasket is passed as the basket state, as in every openLink call in this
                    // listener.
                    gateway.openLink(payload, app.config.BasketState.EmptyBasket.INSTANCE);
                    return;
                }
            case 1:
                {
                    HomeFragment target = (HomeFragment) this.target;
                    // Unlike most kinds, the payload here has no null check: a null theme makes
                    // both the saved selection and the opened link null.
                    HomepageSwitcherTheme payload = (HomepageSwitcherTheme) this.payload;
                    HomeFragment.Companion companion = HomeFragment.Companion;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    VennSharedPreferences prefs = target.userSession;
                    if (prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vennSharedPreferences");
                        throw null;
                    }
                    LinkConfig config = payload == null ? null : payload.link;
                    ((SharedPreferencesAppDataStore) prefs).setSelectedHomeScreen(config);
                    StoreLinkGateway gateway = target.appConfigProvider;
                    if (gateway == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("buttonLinker");
                        throw null;
                    }
                    gateway.openLink(payload == null ? null : payload.link, app.config.BasketState.EmptyBasket.INSTANCE);
                    return;
                }
            case 2:
                {
                    SettingsFragment target = (SettingsFragment) this.target;
                    LinkConfig payload = (LinkConfig) this.payload;
                    int index = SettingsFragment.$stable;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    // Same action as kind 0, but the link must be non-null and the gateway comes
                    // from the settings fragment.
                    Intrinsics.checkNotNullParameter(payload, "$link");
                    StoreLinkGateway gateway = target.accountService;
                    if (gateway == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("buttonLinker");
                        throw null;
                    }
                    gateway.openLink(payload, app.config.BasketState.EmptyBasket.INSTANCE);
                    return;
                }
            case 3:
                {
                    AccountDetailsFragment target = (AccountDetailsFragment) this.target;
                    Customer payload = (Customer) this.payload;
                    AccountDetailsFragment.Companion companion = AccountDetailsFragment.Companion;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    // The reset repository is late-initialised like the gateways above and fails
                    // the same way if unset.
                    PasswordResetRepository repository = target.navigator;
                    if (repository == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shopifyForgotPasswordService");
                        throw null;
                    }
                    // Requests a reset for the customer's email on the default schedulers; success
                    // goes to AccountResultCallback built with the fragment and 0, errors go to
                    // ShopifyHandler.SLOT_FIFTEEN, and completion and subscription use RxJava's
                    // no-op handlers.
                    Disposable disposable = DensityUtils.applyDefaultSchedulers(repository.requestPasswordReset(payload.getEmail())).subscribe(new AccountResultCallback(target, 0), ShopifyHandler.SLOT_FIFTEEN, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    // Keeps the Disposable in the fragment's collection, so the fragment holds a
                    // handle that can later dispose the running request.
                    target.getCreateDestroyDisposables().add(disposable);
                    return;
                }
            case 4:
                {
                    BlogCellView target = (BlogCellView) this.target;
                    BlogPost payload = (BlogPost) this.payload;
                    int defaultValue = BlogCellView.$stable;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    Intrinsics.checkNotNullParameter(payload, "$blogPost");
                    AppNavigator router = target.getRouter();
                    String postId = payload.getId();
                    // A post without an id is opened with the empty string rather than null.
                    router.openBlogPost(postId != null ? postId : empty);
                    return;
                }
            case 5:
                {
                    CategoryCellView target = (CategoryCellView) this.target;
                    Category payload = (Category) this.payload;
                    int defaultValue = CategoryCellView.$stable;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    Intrinsics.checkNotNullParameter(payload, "$category");
                    // The category id and name are passed through.
                    target.getRouter().navigateCategory(payload.getId(), payload.getName(), false);
                    return;
                }
            case 6:
                {
                    CategoryCellView target = (CategoryCellView) this.target;
                    CategoryMenuItem payload = (CategoryMenuItem) this.payload;
                    int defaultValue = CategoryCellView.$stable;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    Intrinsics.checkNotNullParameter(payload, "$menuItem");
                    // Same navigation as kind 5 but for a menu item, whose title takes the name's
                    // place; every navigateCategory call in this listener passes false as the last
                    // argument.
                    target.getRouter().navigateCategory(payload.getId(), payload.getTitle(), false);
                    return;
                }
            case 7:
                {
                    CategoriesFragment target = (CategoriesFragment) this.target;
                    String payload = (String) this.payload;
                    CategoriesFragment.Companion companion = CategoriesFragment.Companion;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    Intrinsics.checkNotNullParameter(payload, "$newArrivalsTitle");
                    // The analytics event is logged before navigating, with an empty Bundle of
                    // parameters.
                    target.getAnalytics().logEvent("viewed_new_in", new android.os.Bundle());
                    // The category id comes from the store configuration; the payload supplies
                    // only the title argument.
                    target.getRouter().navigateCategory(target.getVennConfig().getInfoConfig().newArrivalsCategoryId, payload, false);
                    return;
                }
            case 8:
                {
                    CategoryRowView target = (CategoryRowView) this.target;
                    CategoryMenuItem payload = (CategoryMenuItem) this.payload;
                    int defaultValue = CategoryRowView.$stable;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    Intrinsics.checkNotNullParameter(payload, "$child");
                    // Kinds 8 and 11 make the same call from different views.
                    target.getRouter().navigateCategory(payload.getId(), payload.getTitle(), false);
                    return;
                }
            case 9:
                {
                    CategoryMenuAdapter target = (CategoryMenuAdapter) this.target;
                    SideBarButtonView payload = (SideBarButtonView) this.payload;
                    CategoryMenuAdapter.Companion companion = CategoryMenuAdapter.Companion;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    Intrinsics.checkNotNullParameter(payload, "$button");
                    // indexOf returns -1 when the button is not in the list; selectCategory then
                    // receives -1.
                    target.selectCategory(target.getSideMenuItems().indexOf(payload));
                    return;
                }
            case 10:
                {
                    CategoryMenuAdapter target = (CategoryMenuAdapter) this.target;
                    ExpandableRowView payload = (ExpandableRowView) this.payload;
                    CategoryMenuAdapter.Companion companion = CategoryMenuAdapter.Companion;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    Intrinsics.checkNotNullParameter(payload, "$rowView");
                    // Collapses every other expandable row first, comparing with equals, then
                    // expands the clicked one, so among the adapter's rows only the clicked row is
                    // left set to expanded.
                    for (ExpandableRowView rowView : target.getExpandableCategories()) {
                        if (!Intrinsics.areEqual(rowView, payload)) {
                            rowView.setExpandCollapse(false);
                        }
                    }
                    // Runs even when the row is not in the adapter's list, so the clicked row
                    // expands either way.
                    payload.setExpandCollapse(true);
                    return;
                }
            case 11:
                {
                    CategoryMenuAdapter target = (CategoryMenuAdapter) this.target;
                    CategoryMenuItem payload = (CategoryMenuItem) this.payload;
                    CategoryMenuAdapter.Companion companion = CategoryMenuAdapter.Companion;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    Intrinsics.checkNotNullParameter(payload, "$child");
                    target.getRouter().navigateCategory(payload.getId(), payload.getTitle(), false);
                    return;
                }
            case 12:
                {
                    LoginFragment target = (LoginFragment) this.target;
                    String payload = (String) this.payload;
                    LoginFragment.Companion factory = LoginFragment.Companion;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    Intrinsics.checkNotNullParameter(payload, "$this_apply");
                    // The payload string is passed unchanged to openCustomTab.
                    target.getRouter().openCustomTab(payload);
                    return;
                }
            case 13:
                {
                    VCategoryRow target = (VCategoryRow) this.target;
                    String payload = (String) this.payload;
                    VCategoryRow.Companion defaultCompanion = VCategoryRow.Companion;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    // Only the category id is sent.
                    target.getRouter().navigateCategory(payload, null, false);
                    return;
                }
            case 14:
                {
                    ImageGridView target = (ImageGridView) this.target;
                    LinkConfig payload = (LinkConfig) this.payload;
                    int defaultValue = ImageGridView.$stable;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    Intrinsics.checkNotNullParameter(payload, "$link");
                    // Kinds 14, 16, 19, 20, 21 and the default branch share this shape: the view's
                    // gateway opens the captured link.
                    target.getButtonLinker().openLink(payload, app.config.BasketState.EmptyBasket.INSTANCE);
                    return;
                }
            case 15:
                {
                    ImageGridView target = (ImageGridView) this.target;
                    ShoppableInstagramPost payload = (ShoppableInstagramPost) this.payload;
                    int defaultValue = ImageGridView.$stable;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    Intrinsics.checkNotNullParameter(payload, "$link");
                    BasketDialogListener router = target.getRouter();
                    String permalink = payload.permalink;
                    // A post with no permalink passes the empty string.
                    router.openInstagramPost(permalink != null ? permalink : empty);
                    return;
                }
            case 16:
                {
                    ExpandingLinkListView target = (ExpandingLinkListView) this.target;
                    LinkConfig payload = (LinkConfig) this.payload;
                    int none = ExpandingLinkListView.$stable;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    Intrinsics.checkNotNullParameter(payload, "$linkConfig");
                    target.getButtonLinker().openLink(payload, app.config.BasketState.EmptyBasket.INSTANCE);
                    return;
                }
            case 17:
                {
                    FourSixtyView target = (FourSixtyView) this.target;
                    AttributesConfig payload = (AttributesConfig) this.payload;
                    int none = FourSixtyView.$stable;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    Intrinsics.checkNotNullParameter(payload, "$attributes");
                    // Passes the feed URL and handle stored in the payload config.
                    target.getRouter().openInstagramFeed(payload.feedUrl, payload.feedHandle);
                    return;
                }
            case 18:
                {
                    // Roles are swapped here: target holds the config and payload holds the banner
                    // view.
                    AttributesConfig target = (AttributesConfig) this.target;
                    FullWidthBannerView payload = (FullWidthBannerView) this.payload;
                    int defaultMargin = FullWidthBannerView.$stable;
                    Intrinsics.checkNotNullParameter(target, "$attributes");
                    Intrinsics.checkNotNullParameter(payload, "this$0");
                    LinkConfig link = target.link;
                    // A banner whose config has no link does nothing on click.
                    if (link != null) {
                        payload.getButtonLinker().openLink(link, app.config.BasketState.EmptyBasket.INSTANCE);
                    }
                    return;
                }
            case 19:
                {
                    ImageWithPaddingView target = (ImageWithPaddingView) this.target;
                    LinkConfig payload = (LinkConfig) this.payload;
                    int none = ImageWithPaddingView.$stable;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    Intrinsics.checkNotNullParameter(payload, "$this_apply");
                    target.getButtonLinker().openLink(payload, app.config.BasketState.EmptyBasket.INSTANCE);
                    return;
                }
            case 20:
                {
                    VTextBox target = (VTextBox) this.target;
                    LinkConfig payload = (LinkConfig) this.payload;
                    int unset = VTextBox.$stable;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    Intrinsics.checkNotNullParameter(payload, "$this_apply");
                    target.getButtonLinker().openLink(payload, app.config.BasketState.EmptyBasket.INSTANCE);
                    return;
                }
            case 21:
                {
                    VideoPlayerView target = (VideoPlayerView) this.target;
                    LinkConfig payload = (LinkConfig) this.payload;
                    int defaultIndex = VideoPlayerView.$stable;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    Intrinsics.checkNotNullParameter(payload, "$this_apply");
                    target.getButtonLinker().openLink(payload, app.config.BasketState.EmptyBasket.INSTANCE);
                    return;
                }
            case 22:
                {
                    BasketItemView target = (BasketItemView) this.target;
                    BasketItem2 payload = (BasketItem2) this.payload;
                    int defaultValue = BasketItemView.$stable;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    Intrinsics.checkNotNullParameter(payload, "$basketItem");
                    // Bookmarks the basket item's product id with null as the second argument; the
                    // toast follows at once, with duration 0, which is Toast.LENGTH_SHORT.
                    target.getBookmarkRepository().addBookmark(payload.product.id, null);
                    Toast.makeText(target.getContext(), R.string.added_to_wishlist, 0).show();
                    return;
                }
            case 23:
                {
                    BasketItemView target = (BasketItemView) this.target;
                    Product payload = (Product) this.payload;
                    int defaultValue = BasketItemView.$stable;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    Intrinsics.checkNotNullParameter(payload, "$product");
                    // Opens the product by id; kinds 23 and 24 differ only in which view type
                    // supplies the router.
                    target.getRouter().openProduct(payload.id, false);
                    return;
                }
            case 24:
                {
                    BasketItemViewV2 target = (BasketItemViewV2) this.target;
                    Product payload = (Product) this.payload;
                    int defaultValue = BasketItemViewV2.$stable;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    Intrinsics.checkNotNullParameter(payload, "$product");
                    target.getRouter().openProduct(payload.id, false);
                    return;
                }
            case 25:
                ((BookmarkView) this.target).findViewById(R.id.bookmarkImageView).callOnClick();
                return;
            case 26:
                {
                    FeaturedBrandViewHolder target = (FeaturedBrandViewHolder) this.target;
                    BrandListItem.FeaturedBrand payload = (BrandListItem.FeaturedBrand) this.payload;
                    int defaultIndex = FeaturedBrandViewHolder.$stable;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    Intrinsics.checkNotNullParameter(payload, "$data");
                    // Hands the featured brand's category id to the holder's callback; what
                    // follows depends on the function it was given.
                    target.getOnFeaturedBrandClicked().invoke(payload.getData().getCategoryId());
                    return;
                }
            case 27:
                {
                    ProductViewState target = (ProductViewState) this.target;
                    ProductShareButtonsView payload = (ProductShareButtonsView) this.payload;
                    // Assumes the state is Ready; any other ProductViewState throws
                    // ClassCastException here. The product's URL path supplies the path part of the
                    // URL.
                    String productPath = ((ProductViewState.Ready) target).getProduct().getProductUrl();
                    String path = productPath != null ? productPath : empty;
                    FragmentManagerHolder shareUtil = payload.getShareUtil();
                    String shareUrl = "https://" + payload.getVennConfig().getInfoConfig().shareDomain + path;
                    // Throws NullPointerException if the share helper is null, before any Intent
                    // is built.
                    Objects.requireNonNull(shareUtil);
                    Intrinsics.checkNotNullParameter(shareUrl, "url");
                    // A plain-text ACTION_SEND carrying the URL as EXTRA_TEXT, wrapped in a
                    // chooser with no title so the user picks the target app.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.TEXT", shareUrl);
                    intent.setType("text/plain");
                    Intent chooser = Intent.createChooser(intent, null);
                    shareUtil.getFragmentManager().startActivity(chooser);
                    return;
                }
            case 28:
                {
                    AttributesConfig target = (AttributesConfig) this.target;
                    VExpandingTextView payload = (VExpandingTextView) this.payload;
                    int defaultStyle = VExpandingTextView.$stable;
                    Intrinsics.checkNotNullParameter(target, "$attributes");
                    Intrinsics.checkNotNullParameter(payload, "this$0");
                    // Three outcomes in priority order: a link opens, else the message and title
                    // go to showOptions, else the body toggles between shown and hidden.
                    if (target.link != null) {
                        payload.getButtonLinker().openLink(target.link, app.config.BasketState.EmptyBasket.INSTANCE);
                    } else if (target.message != null) {
                        BasketDialogListener router = payload.getRouter();
                        String text = target.message;
                        // A null message cannot reach here, so the "" fallback never applies.
                        router.showOptions(text == null ? "" : text, true, target.title, false);
                    } else {
                        View contentView;
                        String bindingPath;
                        // The body is in the web view container once a web view has loaded and in
                        // the text view otherwise; the toggle acts on whichever one holds it.
                        if (payload.getWebViewLoaded()) {
                            ViewVExpandingTextViewBinding binding = payload.getBinding();
                            // Each binding read repeats the late-init check and throws if the view
                            // has not been bound yet.
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            contentView = (FrameLayout) binding.webViewContainer;
                            bindingPath = "binding.webViewContainer";
                        } else {
                            ViewVExpandingTextViewBinding binding = payload.getBinding();
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            contentView = binding.bodyTextView;
                            bindingPath = "binding.bodyTextView";
                        }
                        Intrinsics.checkNotNullExpressionValue(contentView, bindingPath);
                        // 1 when the body is not VISIBLE (GONE or INVISIBLE), 0 when it is; for
                        // example a shown body gives 0 and a hidden one gives 1.
                        int bodyHidden = 1 ^ (contentView.getVisibility() == 0 ? 1 : 0);
                        ViewVExpandingTextViewBinding collapseBinding = payload.getBinding();
                        if (collapseBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View collapseView = collapseBinding.collapseView;
                        Intrinsics.checkNotNullExpressionValue(collapseView, "binding.collapseView");
                        // The collapse control is shown only when the body is about to be
                        // revealed: bodyHidden 1 makes it VISIBLE, 0 makes it GONE.
                        collapseView.setVisibility(bodyHidden != 0 ? 0 : 8);
                        ViewVExpandingTextViewBinding expandBinding = payload.getBinding();
                        if (expandBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View expandView = (ImageView) expandBinding.expandView;
                        Intrinsics.checkNotNullExpressionValue(expandView, "binding.expandView");
                        // The expand control gets the opposite state, VISIBLE only when a shown
                        // body is about to be hidden.
                        expandView.setVisibility((bodyHidden ^ 1) != 0 ? 0 : 8);
                        ViewVExpandingTextViewBinding layoutBinding = payload.getBinding();
                        if (layoutBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // A delayed transition records the scene at this call and animates later
                        // changes, so only the body's visibility change below is animated, while
                        // the two controls switch at once.
                        TransitionManager.beginDelayedTransition((ConstraintLayout) layoutBinding.constraintLayout, null);
                        // Trace: a VISIBLE body gives bodyHidden 0 and becomes GONE with the
                        // expand control shown; a GONE body gives 1 and becomes VISIBLE with the
                        // collapse control shown.
                        contentView.setVisibility(bodyHidden == 0 ? 8 : visibleState);
                    }
                    return;
                }
            default:
                {
                    // Reached by kind 29, which only the LinkFooterView constructor sets.
                    LinkFooterView target = (LinkFooterView) this.target;
                    LinkConfig payload = (LinkConfig) this.payload;
                    int defaultFlags = LinkFooterView.$stable;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    Intrinsics.checkNotNullParameter(payload, "$this_apply");
                    target.getButtonLinker().openLink(payload, app.config.BasketState.EmptyBasket.INSTANCE);
                    return;
                }
        }
    }

    /**
     * Each constructor fixes one kind; with a CategoryMenuAdapter target, the type of the second
     * argument selects kind 11, 9 or 10.
     */
    public ClickHandler2(CategoryMenuAdapter target, CategoryMenuItem payload) {
        kind = 11;
        this.target = target;
        this.payload = payload;
    }

    public ClickHandler2(CategoryMenuAdapter target, SideBarButtonView payload) {
        kind = 9;
        this.target = target;
        this.payload = payload;
    }

    public ClickHandler2(CategoryMenuAdapter target, ExpandableRowView payload) {
        kind = 10;
        this.target = target;
        this.payload = payload;
    }

    public ClickHandler2(CategoriesFragment target, String payload) {
        kind = 7;
        this.target = target;
        this.payload = payload;
    }

    public ClickHandler2(BlogCellView target, BlogPost payload) {
        kind = 4;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Kind 5 takes a Category and kind 6 a CategoryMenuItem; both lead to navigateCategory with
     * the same flag.
     */
    public ClickHandler2(CategoryCellView target, Category payload) {
        kind = 5;
        this.target = target;
        this.payload = payload;
    }

    public ClickHandler2(CategoryCellView target, CategoryMenuItem payload) {
        kind = 6;
        this.target = target;
        this.payload = payload;
    }

    public ClickHandler2(CategoryRowView target, CategoryMenuItem payload) {
        kind = 8;
        this.target = target;
        this.payload = payload;
    }

    public ClickHandler2(VCategoryRow target, String payload) {
        kind = 13;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The config comes first and the view second, the reverse of most constructors; onClick reads
     * them in this order.
     */
    public ClickHandler2(AttributesConfig target, FullWidthBannerView payload) {
        kind = 18;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Kind 28 uses the same swapped order as kind 18.
     */
    public ClickHandler2(AttributesConfig target, VExpandingTextView payload) {
        kind = 28;
        this.target = target;
        this.payload = payload;
    }

    public ClickHandler2(BasketItemView target, Product payload) {
        kind = 23;
        this.target = target;
        this.payload = payload;
    }

    public ClickHandler2(BasketItemView target, BasketItem2 payload) {
        kind = 22;
        this.target = target;
        this.payload = payload;
    }

    public ClickHandler2(BasketItemViewV2 target, Product payload) {
        kind = 24;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Kind 25 forwards the click to the bookmark image view inside the target.
     */
    public ClickHandler2(BookmarkView target, String payload) {
        kind = 25;
        this.target = target;
        this.payload = payload;
    }

    public ClickHandler2(HomeFragment target, LinkConfig payload) {
        kind = 0;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Kind 1 is the one kind whose payload may be null without failing a check in onClick.
     */
    public ClickHandler2(HomeFragment target, HomepageSwitcherTheme payload) {
        kind = 1;
        this.target = target;
        this.payload = payload;
    }

    public ClickHandler2(FeaturedBrandViewHolder target, BrandListItem.FeaturedBrand payload) {
        kind = 26;
        this.target = target;
        this.payload = payload;
    }

    public ClickHandler2(SettingsFragment target, LinkConfig payload) {
        kind = 2;
        this.target = target;
        this.payload = payload;
    }

    public ClickHandler2(LoginFragment target, String payload) {
        kind = 12;
        this.target = target;
        this.payload = payload;
    }

    public ClickHandler2(ExpandingLinkListView target, LinkConfig payload) {
        kind = 16;
        this.target = target;
        this.payload = payload;
    }

    public ClickHandler2(ImageWithPaddingView target, LinkConfig payload) {
        kind = 19;
        this.target = target;
        this.payload = payload;
    }

    public ClickHandler2(FourSixtyView target, AttributesConfig payload) {
        kind = 17;
        this.target = target;
        this.payload = payload;
    }

    public ClickHandler2(VTextBox target, LinkConfig payload) {
        kind = 20;
        this.target = target;
        this.payload = payload;
    }

    public ClickHandler2(VideoPlayerView target, LinkConfig payload) {
        kind = 21;
        this.target = target;
        this.payload = payload;
    }

    public ClickHandler2(ImageGridView target, ShoppableInstagramPost payload) {
        kind = 15;
        this.target = target;
        this.payload = payload;
    }

    public ClickHandler2(ImageGridView target, LinkConfig payload) {
        kind = 14;
        this.target = target;
        this.payload = payload;
    }

    public ClickHandler2(AccountDetailsFragment target, Customer payload) {
        kind = 3;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Kind 29 has no case label and is handled by the default branch.
     */
    public ClickHandler2(LinkFooterView target, LinkConfig payload) {
        kind = 29;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The ProductViewState must be Ready when the click happens, not when the listener is built,
     * since the cast runs inside onClick.
     */
    public ClickHandler2(ProductViewState target, ProductShareButtonsView payload) {
        kind = 27;
        this.target = target;
        this.payload = payload;
    }
}
