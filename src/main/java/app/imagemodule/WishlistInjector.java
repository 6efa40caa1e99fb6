/*
 * Injection entry point for VProductRecommendations, called by ComponentFrameLayout when viewType
 * is 14.
 */
package app.imagemodule;

public interface WishlistInjector {
    public void injectWishlist(VProductRecommendations item);
}
