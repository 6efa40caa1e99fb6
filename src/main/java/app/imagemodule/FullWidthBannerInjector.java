/*
 * BaseModuleView casts its generated component to this type before injecting.
 */
package app.imagemodule;

/**
 * Injects a FullWidthBannerView (see BaseModuleView.inject).
 */
public interface FullWidthBannerInjector {
    public void injectFullWidthBanner(FullWidthBannerView item);
}
