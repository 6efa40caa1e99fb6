/*
 * Injection entry point for VStackImageView, called by ComponentFrameLayout when viewType is 17.
 */
package app.imagemodule;

public interface ListInjector {
    public void injectList(VStackImageView item);
}
