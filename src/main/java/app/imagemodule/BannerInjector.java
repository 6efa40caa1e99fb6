/*
 * Injection entry point for ImageWithPaddingView, called by ComponentFrameLayout when viewType is
 * 12.
 */
package app.imagemodule;

public interface BannerInjector {
    public void injectBanner(ImageWithPaddingView item);
}
