/*
 * Injection entry point for SlidingButtonBarView, called by ComponentFrameLayout when viewType is
 * 16.
 */
package app.imagemodule;

public interface ToolbarInjector {
    public void injectToolbar(SlidingButtonBarView item);
}
