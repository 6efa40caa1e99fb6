/*
 * Entry point through which the Hilt component injects the checkout fragment.
 */
package app.checkout2;

public interface CheckoutFragmentInjector {
    void inject(CheckoutWebViewFragment checkoutWebViewFragment);
}
