/*
 * Injection entry point for HorizontalButtonStackView, called by ComponentFrameLayout when
 * viewType is 9.
 */
package app.imagemodule;

public interface HeaderInjector {
    public void injectHeader(HorizontalButtonStackView item);
}
