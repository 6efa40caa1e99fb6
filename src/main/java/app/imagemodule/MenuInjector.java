/*
 * Injection entry point for ProductGridView, called by ComponentFrameLayout when viewType is 13.
 */
package app.imagemodule;

public interface MenuInjector {
    public void injectMenu(ProductGridView item);
}
