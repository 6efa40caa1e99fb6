/*
 * Entry point through which the Hilt component injects the web view fragment.
 */
package app.checkout2;

public interface ProductFragmentInjector {
    void inject(WebViewFragment webViewFragment);
}
