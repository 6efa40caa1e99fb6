/*
 * Lets the Hilt fragment component inject a BasketContainerFragment; HiltBasketFragmentV2 calls it
 * on attach.
 */
package app.basket;

public interface FragmentInjector {

    void inject(BasketContainerFragment fragment);
}
