/*
 * Routes clicks to one of nine handlers. Each constructor stores its argument as target along with
 * a fixed action code, and onClick switches on that code and casts target back to the same type.
 * The handlers close the quick-add sheet, step back in a checkout or plain web view (or pass a
 * back press to the activity), pop the brands fragment, open account, basket or bookmarks through
 * a toolbar button's router, clear the search query, or recreate the Intercom carousel. A new
 * handler needs both a constructor and a matching case.
 */
package app.injection;

import android.text.Editable;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.activity.ComponentActivity;

import com.lazyoaf.android.databinding.FragmentWebViewBinding;
import app.brands.BrandsFragment;
import app.checkout2.CheckoutWebViewFragment;
import app.checkout2.WebViewFragment;
import com.lazyoaf.android.R;
import com.dorravex.android.ui.product.QuickAddBottomSheetActivityV2;
import com.dorravex.ui.views.AccountToolbarButtonView;
import com.dorravex.ui.views.BasketToolbarButtonView;
import com.dorravex.ui.views.BookmarkToolbarButtonView;
import com.dorravex.ui.views.searchbar.SearchBarView;

import io.intercom.android.sdk.activities.IntercomCarouselActivity;
import com.lazyoaf.android.databinding.ViewSearchBarBinding;

/**
 * A {@link View.OnClickListener} that runs the click handler selected by {@code action} on {@code target}.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the case in onClick. Only the constructors set it, each pairing one code from 0 to 8
     * with the type that target is cast to.
     */
    public final int action;
    /**
     * The object the handler acts on. Its runtime type must match action, or the cast in onClick
     * throws ClassCastException.
     */
    public final Object target;

    public ActionClickListener(CheckoutWebViewFragment checkoutWebViewFragment) {
        this.action = 1;
        this.target = checkoutWebViewFragment;
    }

    public ActionClickListener(WebViewFragment webViewFragment) {
        this.action = 2;
        this.target = webViewFragment;
    }

    public ActionClickListener(BrandsFragment brandsFragment) {
        this.action = 3;
        this.target = brandsFragment;
    }

    public ActionClickListener(AccountToolbarButtonView accountToolbarButtonView) {
        this.action = 4;
        this.target = accountToolbarButtonView;
    }

    public ActionClickListener(BasketToolbarButtonView basketToolbarButtonView) {
        this.action = 5;
        this.target = basketToolbarButtonView;
    }

    public ActionClickListener(BookmarkToolbarButtonView bookmarkToolbarButtonView) {
        this.action = 6;
        this.target = bookmarkToolbarButtonView;
    }

    public ActionClickListener(SearchBarView searchBarView) {
        this.action = 7;
        this.target = searchBarView;
    }

    public ActionClickListener(QuickAddBottomSheetActivityV2 quickAddBottomSheetActivityV2) {
        this.action = 0;
        this.target = quickAddBottomSheetActivityV2;
    }

    /**
     * Code 8 has no case of its own in onClick, so it reaches the default branch.
     */
    public ActionClickListener(IntercomCarouselActivity intercomCarouselActivity) {
        this.action = 8;
        this.target = intercomCarouselActivity;
    }

    @Override
    public final void onClick(View view) {
        Editable text;
        switch (this.action) {
            case 0:
                QuickAddBottomSheetActivityV2 quickAddActivity = (QuickAddBottomSheetActivityV2) this.target;
                quickAddActivity.finish();
                return;
            case 1:
                CheckoutWebViewFragment checkoutFragment = (CheckoutWebViewFragment) this.target;
                View rootView = checkoutFragment.getView();
                // The fragment's view is null before onCreateView and after onDestroyView, so the
                // lookup is guarded. With no view, the click goes to the activity's back press.
                WebView webView = rootView == null ? null : (WebView) rootView.findViewById(R.id.webView);
                if (webView == null ? false : webView.canGoBack()) {
                    // The view and web view are looked up again rather than reused. If this second
                    // lookup finds nothing, the click does nothing.
                    View currentRootView = checkoutFragment.getView();
                    WebView currentWebView = (WebView) (currentRootView != null ? currentRootView.findViewById(R.id.webView) : null);
                    if (currentWebView != null) {
                        currentWebView.goBack();
                        return;
                    }
                    return;
                }
                // With no web history or no web view, the click becomes a back press. If the
                // fragment has no activity, nothing happens.
                ComponentActivity activity = checkoutFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            case 2:
                WebViewFragment webViewFragment = (WebViewFragment) this.target;
                FragmentWebViewBinding fragmentBrandsBinding = webViewFragment.getBinding();
                // Stays null when the binding or its web view is missing. Boolean.TRUE.equals
                // treats null like false, so that case falls back to the activity.
                Boolean canGoBack = null;
                // Assigns the webView local declared in case 1, because all switch cases share one
                // scope.
                if (!(fragmentBrandsBinding == null || (webView = (WebView) fragmentBrandsBinding.webView) == null)) {
                    canGoBack = Boolean.valueOf(webView.canGoBack());
                }
                if (Boolean.TRUE.equals(canGoBack)) {
                    FragmentWebViewBinding currentBinding = webViewFragment.getBinding();
                    if (currentBinding != null && (webView = (WebView) currentBinding.webView) != null) {
                        webView.goBack();
                        return;
                    }
                    return;
                }
                ComponentActivity webViewActivity = webViewFragment.getActivity();
                if (webViewActivity != null) {
                    webViewActivity.onBackPressed();
                    return;
                }
                return;
            case 3:
                BrandsFragment brandsFragment = (BrandsFragment) this.target;
                // popBackStack only queues the pop. It runs when the parent fragment manager next
                // executes its pending transactions.
                brandsFragment.getParentFragmentManager().popBackStack();
                return;
            case 4:
                AccountToolbarButtonView accountButton = (AccountToolbarButtonView) this.target;
                // Each toolbar button hands navigation to its own router. The clicked view passed
                // to onClick is not used in any case.
                accountButton.getRouter().openAccount();
                return;
            case 5:
                BasketToolbarButtonView basketButton = (BasketToolbarButtonView) this.target;
                basketButton.getRouter().openBasket();
                return;
            case 6:
                BookmarkToolbarButtonView bookmarkButton = (BookmarkToolbarButtonView) this.target;
                bookmarkButton.getRouter().openBookmarks();
                return;
            case 7:
                SearchBarView searchBarView = (SearchBarView) this.target;
                ViewSearchBarBinding productListBinding = searchBarView.binding;
                // clear() empties the existing Editable in place. With no binding, field or text,
                // the click does nothing.
                EditText editText = productListBinding != null ? (EditText) productListBinding.searchQueryEditText : null;
                if (!(editText == null || (text = editText.getText()) == null)) {
                    text.clear();
                }
                return;
            default:
                // Any action not matched above, including 8, is handed to the Intercom carousel
                // to fetch it again, as its retry button does.
                ((IntercomCarouselActivity) this.target).recreate();
                return;
        }
    }
}
