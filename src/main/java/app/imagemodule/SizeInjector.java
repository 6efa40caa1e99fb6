/*
 * Injection entry point for ImageCarouselItemView, called by ComponentFrameLayout when viewType is
 * 11.
 */
package app.imagemodule;

public interface SizeInjector {
    public void injectSize(ImageCarouselItemView item);
}
