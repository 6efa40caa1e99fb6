/*
 * Injection entry point for LinkTileView, used by ComponentFrameLayout for viewType 19 and any
 * unmatched value.
 */
package app.imagemodule;

public interface FooterInjector {
    public void injectFooter(LinkTileView item);
}
