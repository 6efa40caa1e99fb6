/*
 * Its one method fills the injected fields of the FourSixtyView passed in.
 */
package app.imagemodule;

/**
 * Injects a FourSixtyView (see ComponentFrameLayout.injectOnce, view type 7).
 */
public interface FourSixtyInjector {
    public void injectFourSixty(FourSixtyView item);
}
