/*
 * Error handler for BlogPostFragment lookups by handle. It logs the Throwable together with the
 * handle through Timber, then hides the fragment's loading indicator.
 */
package app.blog.ui;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;
import io.reactivex.functions.Consumer;

public final class BlogErrorConsumer implements Consumer<Object> {
  /**
   * 0 logs the failure as a product lookup; any other value logs it as a category lookup, and the
   * rest of the handling is the same.
   */
  public final int kind;
  public final String handle;
  public final BlogPostFragment fragment;

  public BlogErrorConsumer(String str, BlogPostFragment blogPostFragment, int i) {
    this.kind = i;
    this.handle = str;
    this.fragment = blogPostFragment;
  }

  @Override
  public final void accept(Object obj) {
    int i = this.kind;
    String str = this.handle;
    BlogPostFragment blogPostFragment = this.fragment;
    // The cast happens before the switch, so every kind expects a Throwable.
    Throwable th = (Throwable) obj;
    switch (i) {
      case 0:
        BlogPostFragment.Companion factory = BlogPostFragment.Companion;
        Intrinsics.checkNotNullParameter(str, "$handle");
        Intrinsics.checkNotNullParameter(blogPostFragment, "this$0");
        Timber.e(th, "Could not fetch product by handle: " + str);
        blogPostFragment.showLoading(false);
        return;
      default:
        BlogPostFragment.Companion factory2 = BlogPostFragment.Companion;
        Intrinsics.checkNotNullParameter(str, "$handle");
        Intrinsics.checkNotNullParameter(blogPostFragment, "this$0");
        Timber.e(th, "Could not fetch category by handle: " + str);
        blogPostFragment.showLoading(false);
    }
  }
}
