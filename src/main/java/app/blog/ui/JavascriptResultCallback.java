package app.blog.ui;

import android.webkit.ValueCallback;

import logging.Logger;

/**
 * Shared stateless callback that only logs the script result.
 */
public final class JavascriptResultCallback implements ValueCallback {
  public static final JavascriptResultCallback instance = new JavascriptResultCallback();

  @Override
  public final void onReceiveValue(Object obj) {
    String str = (String) obj;
    BlogPostFragment.Factory factory = BlogPostFragment.Companion;
    Logger.instance.debug("Blog javascript result: " + str, new Object[0]);
  }
}
