/*
 * Entry point through which the Hilt component injects the checkout activity.
 */
package app.checkout2;

import com.dorravex.android.ui.webview.CheckoutWebViewActivity;

public interface CheckoutWebViewInjector {
    void inject(CheckoutWebViewActivity webViewActivity);
}
