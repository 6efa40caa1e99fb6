/*
 * Lets the Hilt fragment component inject a BasketFragment; HiltBasketFragment calls it on attach.
 */
package app.basket;

public interface DialogFragmentInjector {

    void inject(BasketFragment fragment);
}
