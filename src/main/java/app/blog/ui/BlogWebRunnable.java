/*
 * Runnable that prepares or finishes BlogPostFragment's web view, chosen by kind. Any kind other
 * than 0 enables JavaScript and automatic window opening. It then runs the store config's script
 * in the page, with JavascriptResultCallback logging the result, and posts a kind-0 copy of itself
 * 300 ms later. Kind 0 only hides the loading indicator. Each step looks the web view up again
 * from the fragment's current view and skips itself when that view is missing.
 */
package app.blog.ui;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lazyoaf.android.R;

import app.config.StoreConfig;

import kotlin.jvm.internal.Intrinsics;

public final class BlogWebRunnable implements Runnable {
  public final int kind;
  public final BlogPostFragment fragment;

  public BlogWebRunnable(BlogPostFragment blogPostFragment, int i) {
    this.kind = i;
    this.fragment = blogPostFragment;
  }

  @Override // java.lang.Runnable
  public final void run() {
    int i = this.kind;
    BlogPostFragment blogPostFragment = this.fragment;
    switch (i) {
      case 0:
        BlogPostFragment.Companion factory = BlogPostFragment.Companion;
        Intrinsics.checkNotNullParameter(blogPostFragment, "this$0");
        blogPostFragment.showLoading(false);
        return;
      default:
        Intrinsics.checkNotNullParameter(blogPostFragment, "this$0");
        BlogPostFragment.Companion factory2 = BlogPostFragment.Companion;
        View view = blogPostFragment.getView();
        // Stays null when there is no view or no web view, so the setting is skipped instead of
        // failing.
        WebSettings webSettings = null;
        WebView webView = (WebView) (view == null ? null : view.findViewById(R.id.webView));
        if (webView != null) {
          webSettings = webView.getSettings();
        }
        if (webSettings != null) {
          webSettings.setJavaScriptEnabled(true);
        }
        View view2 = blogPostFragment.getView();
        WebView webView2 = (WebView) (view2 == null ? null : view2.findViewById(R.id.webView));
        WebSettings settings = webView2 == null ? null : webView2.getSettings();
        if (settings != null) {
          settings.setJavaScriptCanOpenWindowsAutomatically(true);
        }
        View view3 = blogPostFragment.getView();
        WebView webView3 = (WebView) (view3 == null ? null : view3.findViewById(R.id.webView));
        if (webView3 != null) {
          // The script comes from the injected StoreConfig. If it was never set, Kotlin's
          // uninitialized-property exception is thrown, but only when a web view exists.
          StoreConfig storeConfig = blogPostFragment.vennConfig;
          if (storeConfig != null) {
            webView3.evaluateJavascript(storeConfig.getInfoConfig().javascript, JavascriptResultCallback.instance);
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("storeConfig");
            throw null;
          }
        }
        View view4 = blogPostFragment.getView();
        WebView webView4 = (WebView) (view4 != null ? view4.findViewById(R.id.webView) : null);
        if (webView4 != null) {
          // The kind-0 runnable goes on the web view's message queue, so the loading indicator is
          // hidden 300 ms after the script is sent, not after its result arrives.
          webView4.postDelayed(new BlogWebRunnable(blogPostFragment, 0), 300L);
          return;
        }
        return;
    }
  }
}
