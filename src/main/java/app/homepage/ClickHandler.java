/*
 * Routes clicks from many screens and item views through one View.OnClickListener. A constructor
 * pairs a target object with a kind number, and onClick switches on that number, casts target back
 * to the matching type and runs that screen's action. The actions fall into a few groups:
 * finishing an activity, popping a fragment back stack, sending a back press, and asking a router
 * or link gateway to navigate. Both fields are final, so a handler always acts on the one target
 * it was built with.
 */
package app.homepage;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentManager;

import app.account.AuctionBidsFragment;
import app.account.SettingsFragment;
import app.blog.ui.BlogCategoryFragment;
import app.blog.ui.BlogPostFragment;
import app.bookmarks.BookmarksFragment;
import app.brands2.BrandsFragment;
import app.config.StoreLinkGateway;
import app.core.AnalyticsTracker;
import app.imagemodule.ImageCarouselItemView;
import app.imagemodule.ShoppablePostViewHolder;
import app.instagram.base.InstagramFeedFragment;
import app.login.LoginRouter;
import app.login.WelcomeFragment;
import app.productlist.ProductListFragment;
import app.productlist.ProductListOptions;
import app.ui.util.HeaderStyle;

import account2.AccountFragment2;

import discover.CategoriesFragment;
import discover.SubCategoryFragment;

import plp.aggregation.FeedSource;

import com.lazyoaf.android.R;
import com.dorravex.android.network.ShoppableInstagramPost;
import com.dorravex.android.ui.LockoutActivity;
import com.dorravex.android.ui.account.AccountActivity;
import com.dorravex.android.ui.account.AuctionBidRowView;
import com.dorravex.android.ui.account.AuctionBidWithProduct;
import com.dorravex.android.ui.basket.AuctionBidActivity;
import com.dorravex.android.ui.basket.BasketActivity;
import com.dorravex.android.ui.basket.BookmarksActivity;
import com.dorravex.android.ui.basket.CreditCheckoutReviewActivity;
import com.dorravex.android.ui.bookmarks.BookmarkVariantBottomSheetActivity;
import com.dorravex.android.ui.brands.BrandLineItemView;
import com.dorravex.android.ui.common.widget.RowsColumnsButtonView;
import com.dorravex.android.ui.common.widget.SearchToolbarButtonView;
import com.dorravex.android.ui.discover.CategoryGridCellView;
import com.dorravex.android.ui.discover.RecentlyViewedActivity;
import com.dorravex.android.ui.instagrampost.InstagramPostActivity;
import com.dorravex.android.ui.module.widget.VImageCarouselImageView;
import com.dorravex.android.ui.product.GalleryActivity;
import com.dorravex.android.ui.product.QuickAddBottomSheetActivity;
import com.dorravex.library.storeInfo.LinkConfig;
import com.dorravex.model.config.CategoryMenuItem;

import java.util.List;
import java.util.Objects;

/**
 * One class serves every kind. The kind set by the constructor alone decides which cast runs in
 * onClick, so a target must always come in through its own typed constructor.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Branch selector for onClick. The constructors set it from 1 to 29, and 29 is handled by the
     * default branch.
     */
    public final int kind;
    /**
     * The screen or view the branch acts on. It is typed Object so one field serves every kind,
     * and its real class is fixed by the constructor that set kind.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        // Every branch returns right after its action, so nothing runs after the switch and no two
        // actions ever combine.
        switch (kind) {
            case 0:
                // No constructor selects this kind.
                return;
            // Lockout screen button: opens the link that the activity received as a string extra
            // under LOCKOUT_BUTTON_LINK_KEY. It uses an ACTION_VIEW intent, so the system picks
            // whatever handles that URI.
            case 1: {
                LockoutActivity activity = (LockoutActivity) target;
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(activity.getIntent().getStringExtra(LockoutActivity.LOCKOUT_BUTTON_LINK_KEY)));
                activity.startActivity(intent);
                return;
            }
            case 2:
                ((AccountActivity) target).onBackPressed();
                return;
            // Auction bid row: opens the product of the bid currently bound to the row. While no
            // bid is bound, getAuctionBid returns null and the click is ignored.
            case 3: {
                AuctionBidRowView rowView = (AuctionBidRowView) target;
                AuctionBidWithProduct auctionBid = rowView.getAuctionBid();
                if (auctionBid != null) {
                    rowView.getRouter().openProduct(auctionBid.getAuctionBid().getProductId(), false);
                }
                return;
            }
            // Kinds 4, 5 and 11 use getFragmentManager, which is null while the fragment is not
            // attached. The null check turns a late click into a no-op rather than a crash.
            case 4: {
                FragmentManager fragmentManager = ((AuctionBidsFragment) target).getFragmentManager();
                if (fragmentManager != null) {
                    fragmentManager.popBackStack();
                }
                return;
            }
            case 5: {
                FragmentManager fragmentManager = ((SettingsFragment) target).getFragmentManager();
                if (fragmentManager != null) {
                    fragmentManager.popBackStack();
                }
                return;
            }
            // Account row: runs the action stored on the row item itself, so each row decides what
            // its own click does.
            case 6:
                ((AccountFragment2.ClickableRowItem) target).action.invoke();
                return;
            // Kinds 7 to 10, 13, 23 and 28 act as close buttons and only finish their activity, as
            // does the default branch.
            case 7:
                ((AuctionBidActivity) target).finish();
                return;
            case 8:
                ((BasketActivity) target).finish();
                return;
            case 9:
                ((BookmarksActivity) target).finish();
                return;
            case 10:
                ((CreditCheckoutReviewActivity) target).finish();
                return;
            case 11: {
                FragmentManager fragmentManager = ((BlogCategoryFragment) target).getFragmentManager();
                if (fragmentManager != null) {
                    fragmentManager.popBackStack();
                }
                return;
            }
            // Blog post back button: steps back through the WebView's history while it has any,
            // and pops the fragment only once the WebView cannot go back. For example, after
            // following two links inside a post it takes three clicks to leave.
            case 12: {
                BlogPostFragment fragment = (BlogPostFragment) target;
                View root = fragment.getView();
                // The WebView is found through the fragment's root view, which is null before the
                // view exists or after it is destroyed. In that case the back stack is popped
                // instead.
                WebView webView = (WebView) (root == null ? null : root.findViewById(R.id.webView));
                if (webView != null && webView.canGoBack()) {
                    View currentRoot = fragment.getView();
                    WebView currentWebView = (WebView) (currentRoot != null ? currentRoot.findViewById(R.id.webView) : null);
                    if (currentWebView != null) {
                        currentWebView.goBack();
                    }
                } else {
                    FragmentManager fragmentManager = fragment.getFragmentManager();
                    if (fragmentManager != null) {
                        fragmentManager.popBackStack();
                    }
                }
                return;
            }
            case 13:
                ((BookmarkVariantBottomSheetActivity) target).finish();
                return;
            // Kinds 14, 16 and 21 use getParentFragmentManager, which throws IllegalStateException
            // rather than returning null when the fragment has no fragment manager.
            case 14:
                ((BookmarksFragment) target).getParentFragmentManager().popBackStack();
                return;
            // Brand row: navigates to the row's category by id, passing null as the title. Kind 20
            // passes the cell's title instead.
            case 15: {
                BrandLineItemView itemView = (BrandLineItemView) target;
                itemView.getRouter().navigateCategory(itemView.getCategoryMenuItem().getId(), null, false);
                return;
            }
            case 16:
                ((BrandsFragment) target).getParentFragmentManager().popBackStack();
                return;
            // Layout toggle: changes the span count held in the button's product cell row context,
            // refreshes the icon, then forwards the click.
            case 17: {
                RowsColumnsButtonView button = (RowsColumnsButtonView) target;
                // Toggle between one and two products per row.
                if (button.getProductCellRowContext().spanCount > 1) {
                    // Any count above one becomes a single column, and one or less becomes two.
                    // For example 3 becomes 1 and 1 becomes 2, so the toggle never goes back to a
                    // count above two.
                    button.getProductCellRowContext().spanCount = 1;
                } else {
                    button.getProductCellRowContext().spanCount = 2;
                }
                button.updateIcon();
                // The button's own listener runs last and gets the same view, so it already sees
                // the new span count and icon. With no listener set, the change is still applied.
                View.OnClickListener onClick = button.getOnClick();
                if (onClick != null) {
                    onClick.onClick(view);
                }
                return;
            }
            // Search button: switches to the discover tab, always with index 0.
            case 18:
                ((SearchToolbarButtonView) target).getRouter().navigateToDiscoverTab(0);
                return;
            // Recently viewed entry: logs the analytics event with an empty Bundle before
            // navigating. A config flag then picks between an inline product list and a separate
            // activity.
            case 19: {
                CategoriesFragment fragment = (CategoriesFragment) target;
                fragment.getAnalytics().logEvent("viewed_recently_viewed", new android.os.Bundle());
                AppNavigator router = fragment.getRouter();
                // With the inline option, the list is shown as a fragment in the current
                // activity's fragmentContainer. Otherwise RecentlyViewedActivity is started.
                if (router.getVennConfig().getInfoConfig().useInlineRecentlyViewed()) {
                    ProductListOptions options = router.buildProductListParams(router.getVennConfig(), FeedSource.RecentlyViewed.INSTANCE,
                            HeaderStyle.BackButtonLowercaseTitle, router.getActivity().getString(R.string.recently_viewed));
                    ProductListFragment listFragment = ProductListFragment.Companion.newInstance(options);
                    FragmentManager supportFragmentManager = router.getActivity().getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    // The four animations are enter, exit, pop enter and pop exit, so the list
                    // fades both when it opens and when back removes it.
                    transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in,
                            android.R.anim.fade_out);
                    transaction.replace(R.id.fragmentContainer, listFragment, null);
                    // The back stack entry, named Filters, lets back remove the list and bring
                    // back the fragment it replaced.
                    transaction.addToBackStack("Filters");
                    transaction.commit();
                } else {
                    Intent intent = new Intent(router.getActivity(), RecentlyViewedActivity.class);
                    router.getActivity().startActivity(intent);
                }
                return;
            }
            case 20: {
                CategoryGridCellView cellView = (CategoryGridCellView) target;
                // For a sub-child category the menu lookup is skipped and the category list
                // always opens.
                if (cellView.getSubChild()) {
                    cellView.getRouter().navigateCategory(cellView.getCategoryId(), cellView.getCategoryTitle(), false);
                } else {
                    // Categories listed in the configured category menu open their menu instead of the product list.
                    List<CategoryMenuItem> menuItems = cellView.getVennConfig().getInfoConfig().categoryMenu.getParents();
                    // Linear scan of the top-level menu parents that stops at the first match.
                    // Objects.equals lets a null category id match a null item id. An id found
                    // among the parents opens openSubCategory; an id found nowhere falls through
                    // to navigateCategory with the cell's title.
                    boolean inMenu = false;
                    for (CategoryMenuItem item : menuItems) {
                        if (Objects.equals(item.getId(), cellView.getCategoryId())) {
                            inMenu = true;
                            break;
                        }
                    }
                    if (inMenu) {
                        cellView.getRouter().openSubCategory(cellView.getCategoryId());
                    } else {
                        cellView.getRouter().navigateCategory(cellView.getCategoryId(), cellView.getCategoryTitle(), false);
                    }
                }
                return;
            }
            case 21:
                ((SubCategoryFragment) target).getParentFragmentManager().popBackStack();
                return;
            // Instagram feed back button: sends a back press to the hosting activity. getActivity
            // is null once the fragment is detached, and then nothing happens.
            case 22: {
                ComponentActivity activity = ((InstagramFeedFragment) target).getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 23:
                ((InstagramPostActivity) target).finish();
                return;
            // Welcome screen: passes the click to the fragment's LoginRouter to show login.
            case 24: {
                LoginRouter loginRouter = ((WelcomeFragment) target).loginRouter;
                loginRouter.showLogin();
                return;
            }
            case 25: {
                ShoppablePostViewHolder holder = (ShoppablePostViewHolder) target;
                ShoppableInstagramPost post = holder.post;
                // Shoppable post: when no post is bound or the post has no id, an empty string is
                // passed to openInstagramPost instead of null.
                String postId;
                if (post == null || (postId = post.id) == null) {
                    postId = "";
                }
                holder.getRouter().openInstagramPost(postId);
                return;
            }
            // Kinds 26 and 27 both open their link config through the view's StoreLinkGateway,
            // always passing BasketState.EmptyBasket.
            case 26: {
                VImageCarouselImageView imageView = (VImageCarouselImageView) target;
                StoreLinkGateway buttonLinker = imageView.getButtonLinker();
                LinkConfig link = imageView.getImageLink();
                buttonLinker.openLink(link, app.config.BasketState.EmptyBasket.INSTANCE);
                return;
            }
            case 27: {
                ImageCarouselItemView itemView = (ImageCarouselItemView) target;
                StoreLinkGateway buttonLinker = itemView.getButtonLinker();
                LinkConfig link = itemView.getLinkConfig();
                buttonLinker.openLink(link, app.config.BasketState.EmptyBasket.INSTANCE);
                return;
            }
            case 28:
                ((GalleryActivity) target).finish();
                return;
            // Only kind 29 reaches here, because no constructor sets a kind above 29.
            default:
                ((QuickAddBottomSheetActivity) target).finish();
                return;
        }
    }

    /**
     * Each constructor ties one target type to one kind. A new target type needs a constructor
     * with an unused number and a case that casts to that type. Otherwise its clicks fall to the
     * default branch and the cast to QuickAddBottomSheetActivity throws ClassCastException.
     */
    public ClickHandler(CategoriesFragment target) {
        this.kind = 19;
        this.target = target;
    }

    public ClickHandler(SubCategoryFragment target) {
        this.kind = 21;
        this.target = target;
    }

    public ClickHandler(LockoutActivity target) {
        this.kind = 1;
        this.target = target;
    }

    public ClickHandler(AccountActivity target) {
        this.kind = 2;
        this.target = target;
    }

    public ClickHandler(AuctionBidRowView target) {
        this.kind = 3;
        this.target = target;
    }

    public ClickHandler(AuctionBidActivity target) {
        this.kind = 7;
        this.target = target;
    }

    public ClickHandler(BasketActivity target) {
        this.kind = 8;
        this.target = target;
    }

    public ClickHandler(BookmarksActivity target) {
        this.kind = 9;
        this.target = target;
    }

    public ClickHandler(CreditCheckoutReviewActivity target) {
        this.kind = 10;
        this.target = target;
    }

    public ClickHandler(BookmarkVariantBottomSheetActivity target) {
        this.kind = 13;
        this.target = target;
    }

    public ClickHandler(BrandLineItemView target) {
        this.kind = 15;
        this.target = target;
    }

    public ClickHandler(RowsColumnsButtonView target) {
        this.kind = 17;
        this.target = target;
    }

    public ClickHandler(SearchToolbarButtonView target) {
        this.kind = 18;
        this.target = target;
    }

    public ClickHandler(CategoryGridCellView target) {
        this.kind = 20;
        this.target = target;
    }

    public ClickHandler(InstagramPostActivity target) {
        this.kind = 23;
        this.target = target;
    }

    public ClickHandler(VImageCarouselImageView target) {
        this.kind = 26;
        this.target = target;
    }

    public ClickHandler(GalleryActivity target) {
        this.kind = 28;
        this.target = target;
    }

    public ClickHandler(QuickAddBottomSheetActivity target) {
        this.kind = 29;
        this.target = target;
    }

    public ClickHandler(InstagramFeedFragment target) {
        this.kind = 22;
        this.target = target;
    }

    public ClickHandler(SettingsFragment target) {
        this.kind = 5;
        this.target = target;
    }

    public ClickHandler(AuctionBidsFragment target) {
        this.kind = 4;
        this.target = target;
    }

    public ClickHandler(WelcomeFragment target) {
        this.kind = 24;
        this.target = target;
    }

    public ClickHandler(AccountFragment2.ClickableRowItem target) {
        this.kind = 6;
        this.target = target;
    }

    public ClickHandler(ShoppablePostViewHolder target) {
        this.kind = 25;
        this.target = target;
    }

    public ClickHandler(ImageCarouselItemView target) {
        this.kind = 27;
        this.target = target;
    }

    public ClickHandler(BlogCategoryFragment target) {
        this.kind = 11;
        this.target = target;
    }

    public ClickHandler(BlogPostFragment target) {
        this.kind = 12;
        this.target = target;
    }

    public ClickHandler(BookmarksFragment target) {
        this.kind = 14;
        this.target = target;
    }

    public ClickHandler(BrandsFragment target) {
        this.kind = 16;
        this.target = target;
    }
}
