/*
 * Entry point through which the Hilt component injects the basket wishlist fragment.
 */
package basket2;

public interface HiltFragmentInjector {
    void inject(BasketWishlistFragment fragment);
}
