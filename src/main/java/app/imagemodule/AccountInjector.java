/*
 * Injection entry point for CategoriesCarouselView, called by ComponentFrameLayout when viewType
 * is 3.
 */
package app.imagemodule;

public interface AccountInjector {
    public void injectAccount(CategoriesCarouselView item);
}
