/*
 * Injection entry point for AttributesInfoView, called by ComponentFrameLayout when viewType is 8.
 */
package app.imagemodule;

public interface CategoryInjector {
    public void injectCategory(AttributesInfoView item);
}
