/*
 * Injection entry point for ExpandingLinkListView, called by ComponentFrameLayout when viewType is
 * 6.
 */
package app.imagemodule;

public interface SearchInjector {
    public void injectSearch(ExpandingLinkListView item);
}
