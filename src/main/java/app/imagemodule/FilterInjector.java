/*
 * Injection entry point for VariationSelectorView, called by ComponentFrameLayout when viewType is
 * 15.
 */
package app.imagemodule;

public interface FilterInjector {
    public void injectFilter(VariationSelectorView item);
}
