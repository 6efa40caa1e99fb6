/*
 * Injection entry point for BlogPageView, called by ComponentFrameLayout when viewType is 0.
 */
package app.imagemodule;

public interface ProductInjector {
    public void injectProduct(BlogPageView item);
}
