/*
 * Injection entry point for TagButtonView, called by ComponentFrameLayout when viewType is 1.
 */
package app.imagemodule;

public interface DetailInjector {
    public void injectDetail(TagButtonView item);
}
