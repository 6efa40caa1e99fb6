/*
 * The type inject casts the Hilt component to, so it can inject ShopFragment2's fields.
 */
package discover2;

/**
 * Injection entry point for ShopFragment2 (the component implements it; ShopBaseFragment calls it).
 */
public interface ShopFragment2Injector {
    void injectShopFragment2(ShopFragment2 fragment);
}
