/*
 * Injection entry point for LinkSectionView, called by ComponentFrameLayout when viewType is 18.
 */
package app.imagemodule;

public interface ReviewInjector {
    public void injectReview(LinkSectionView item);
}
