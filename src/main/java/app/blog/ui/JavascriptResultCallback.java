/*
 * Stateless ValueCallback that debug-logs an evaluated script's string result through Timber; one
 * shared instance serves every call.
 */
package app.blog.ui;

import android.webkit.ValueCallback;

import timber.log.Timber;
public final class JavascriptResultCallback implements ValueCallback {
  public static final JavascriptResultCallback instance = new JavascriptResultCallback();

  @Override
  public final void onReceiveValue(Object obj) {
    String str = (String) obj;
    BlogPostFragment.Companion factory = BlogPostFragment.Companion;
    Timber.d("Blog javascript result: " + str, new Object[0]);
  }
}
