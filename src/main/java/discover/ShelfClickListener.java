/*
 * Opens a product shelf when a shelf on the categories screen is tapped: mode 0 shows trending
 * products and any other mode shows recommended ones. Both paths log an analytics event first.
 * Then, if the config enables the product list fragment, they replace the current fragment with a
 * product list fed by the matching Nosto feed; otherwise they start NostoProductsActivity with the
 * type, tag and title as extras.
 */
package discover;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import plp.aggregation.FeedSource;
import com.lazyoaf.android.R;
import com.dorravex.android.ui.discover.NostoProductsActivity;
import app.core.AnalyticsTracker;
import app.homepage.AppNavigator;
import app.productlist.ProductListFragment;
import app.productlist.ProductListOptions;
import app.ui.util.HeaderStyle;

public final class ShelfClickListener implements View.OnClickListener {

    /**
     * 0 selects the trending shelf; every other value selects recommended.
     */
    public final int mode;

    public final CategoriesFragment owner;

    /**
     * Shown as the shelf title and also passed to the feed source.
     */
    public final String title;

    /**
     * Nosto tag for the feed; may be null.
     */
    public final String tag;

    public ShelfClickListener(CategoriesFragment owner, String title, String tag, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.title = title;
        this.tag = tag;
    }

    @Override
    public final void onClick(View paramView) {
        switch (mode) {
            case 0:
                CategoriesFragment categoriesFragment1 = owner;
                String str1 = title;
                String str2 = tag;
                // The event is logged before navigation, whichever branch is taken.
                categoriesFragment1.getAnalytics().logEvent("viewed_trending_now", new Bundle());
                AppNavigator appNavigator1 = categoriesFragment1.getRouter();
                // The config flag chooses between replacing the fragment in place and starting a
                // separate activity.
                if (appNavigator1.getVennConfig().getInfoConfig().isProductListFragmentEnabled()) {
                    FeedSource.Nosto.NostoType nostoType = FeedSource.Nosto.NostoType.TRENDING;
                    // The feed source gets an empty string instead of null; this replacement
                    // applies only on the fragment path.
                    if (str2 == null)
                        str2 = "";
                    ProductListOptions params =
                            appNavigator1.buildProductListParams(appNavigator1.getVennConfig(),
                                    new FeedSource.Nosto(nostoType, str2, str1),
                                    HeaderStyle.BackButtonLowercaseTitle, str1);
                    ProductListFragment fragment = ProductListFragment.Companion.newInstance(params);
                    FragmentManager fragmentManager = appNavigator1.getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // Fades are set for enter, exit, pop-enter and pop-exit, so going back fades
                    // as well.
                    transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                            android.R.anim.fade_in, android.R.anim.fade_out);
                    transaction.replace(R.id.fragmentContainer, fragment, null);
                    // Adding the transaction to the back stack under "Filters" lets back undo the
                    // replacement.
                    transaction.addToBackStack("Filters");
                    transaction.commit();
                } else {
                    Intent intent1 = new Intent(appNavigator1.getActivity(), NostoProductsActivity.class);
                    // The type travels as the enum constant's name string.
                    intent1.putExtra("NOSTO_TYPE_EXTRA", NostoProductsActivity.NostoType.TrendingNow.name());
                    // Here the tag is passed unchanged, so it may be null.
                    intent1.putExtra("NOSTO_TAG_EXTRA", str2);
                    intent1.putExtra("TITLE_EXTRA", str1);
                    appNavigator1.getActivity().startActivity(intent1);
                }
                break;
            default:
                CategoriesFragment categoriesFragment2 = owner;
                String str3 = title;
                String str4 = tag;
                // Same flow as mode 0, but with the recommended event, feed type and enum
                // constant.
                categoriesFragment2.getAnalytics().logEvent("viewed_recommended_for_you", new Bundle());
                AppNavigator appNavigator2 = categoriesFragment2.getRouter();
                if (appNavigator2.getVennConfig().getInfoConfig().isProductListFragmentEnabled()) {
                    FeedSource.Nosto.NostoType nostoType = FeedSource.Nosto.NostoType.RECOMMENDED;
                    // As in mode 0, null becomes an empty string only for the feed source.
                    if (str4 == null)
                        str4 = "";
                    ProductListOptions params =
                            appNavigator2.buildProductListParams(appNavigator2.getVennConfig(),
                                    new FeedSource.Nosto(nostoType, str4, str3),
                                    HeaderStyle.BackButtonLowercaseTitle, str3);
                    ProductListFragment fragment = ProductListFragment.Companion.newInstance(params);
                    FragmentManager fragmentManager = appNavigator2.getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                            android.R.anim.fade_in, android.R.anim.fade_out);
                    transaction.replace(R.id.fragmentContainer, fragment, null);
                    transaction.addToBackStack("Filters");
                    transaction.commit();
                } else {
                    Intent intent2 = new Intent(appNavigator2.getActivity(), NostoProductsActivity.class);
                    intent2.putExtra("NOSTO_TYPE_EXTRA", NostoProductsActivity.NostoType.Recommended.name());
                    // The original tag, possibly null, is sent as the extra.
                    intent2.putExtra("NOSTO_TAG_EXTRA", str4);
                    intent2.putExtra("TITLE_EXTRA", str3);
                    appNavigator2.getActivity().startActivity(intent2);
                }
                break;
        }
    }
}
