/*
 * Entry point through which the Hilt component injects the web view activity.
 */
package app.checkout2;

import com.dorravex.android.ui.webview.WebViewActivity;

public interface WebViewInjector {
    void inject(WebViewActivity webViewActivity);
}
