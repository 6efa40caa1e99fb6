/*
 * Injection entry point for CategoryGridView, called by ComponentFrameLayout when viewType is 4.
 */
package app.imagemodule;

public interface OrderInjector {
    public void injectOrder(CategoryGridView item);
}
