/*
 * Success handler for BlogPostFragment's Rx calls, choosing its branch from the kind code. Kind 0
 * turns a BlogPost's URL into a proxy address made of a fixed host, a blog-proxy path and the
 * store key from Constants, then loads that address in the fragment's web view. Kind 1 opens a
 * Product through the fragment's router. Kind 2, or any other value, navigates to a Category. Both
 * routing branches then hide the loading indicator.
 */
package app.blog.ui;

import android.view.View;
import android.webkit.WebView;

import com.lazyoaf.android.R;
import com.dorravex.library.blog.BlogPost;
import com.dorravex.library.product.Product;
import com.dorravex.model.Category;

import app.core.Constants;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;
import io.reactivex.functions.Consumer;

public final class BlogResultConsumer implements Consumer<Object> {
  public final int kind;
  public final BlogPostFragment fragment;

  public BlogResultConsumer(BlogPostFragment blogPostFragment, int i) {
    this.kind = i;
    this.fragment = blogPostFragment;
  }

  @Override
  public final void accept(Object obj) {
    switch (this.kind) {
      case 0:
        BlogPost blogPost = (BlogPost) obj;
        BlogPostFragment blogPostFragment3 = this.fragment;
        BlogPostFragment.Companion factory3 = BlogPostFragment.Companion;
        Intrinsics.checkNotNullParameter(blogPostFragment3, "this$0");
        String str = blogPost.getUrl();
        String str2 = "";
        if (str != null) {
          // Only the first "/blogs" is removed. For example, "/blogs/news/post-1" becomes
          // "/news/post-1", which is then appended after the store key. A null URL leaves the path
          // empty.
          int blogsIndex = str.indexOf("/blogs");
          if (blogsIndex >= 0) {
            str = new StringBuilder(str).replace(blogsIndex, blogsIndex + 6, "").toString();
          }
          str2 = str;
        }
        StringBuilder sb = new StringBuilder();
        // Fails fast with Kotlin's uninitialized-property exception when appConstants was never
        // injected.
        if (blogPostFragment3.appConstants == null) {
          Intrinsics.throwUninitializedPropertyAccessException("appConstants");
          throw null;
        }
        sb.append("https://api.appserver.example");
        sb.append("/blog-proxy/");
        Constants constants = blogPostFragment3.constants;
        if (constants != null) {
          sb.append((Object) constants.getStoreKey());
          sb.append(str2);
          String sb2 = sb.toString();
          Timber.d("Loading blog url: " + sb2, new Object[0]);
          View view = blogPostFragment3.getView();
          // With no view or no web view, the address is still built and logged but is not loaded.
          WebView webView2 = (WebView) (view != null ? view.findViewById(R.id.webView) : null);
          if (webView2 != null) {
            webView2.loadUrl(sb2);
            return;
          }
          return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("constants");
        throw null;
      case 1:
        Product product = (Product) obj;
        BlogPostFragment blogPostFragment = this.fragment;
        BlogPostFragment.Companion factory = BlogPostFragment.Companion;
        Intrinsics.checkNotNullParameter(blogPostFragment, "this$0");
        // Routing uses only the product's id; the loading indicator is cleared after the router
        // call returns.
        blogPostFragment.getRouter().openProduct(product.id, false);
        blogPostFragment.showLoading(false);
        return;
      default:
        Category category = (Category) obj;
        BlogPostFragment blogPostFragment2 = this.fragment;
        BlogPostFragment.Companion factory2 = BlogPostFragment.Companion;
        Intrinsics.checkNotNullParameter(blogPostFragment2, "this$0");
        // The category is opened by its id with a null second argument, and loading is then hidden
        // as in the product branch.
        blogPostFragment2.getRouter().navigateCategory(category.getId(), null, false);
        blogPostFragment2.showLoading(false);
        return;
    }
  }
}
