/*
 * Injection entry point for BookmarksRowView, called by ComponentFrameLayout when viewType is 2.
 */
package app.imagemodule;

public interface CartInjector {
    public void injectCart(BookmarksRowView item);
}
