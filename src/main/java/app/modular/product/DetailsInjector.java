/*
 * AbstractModuleView uses this for variant 3, passing a CountdownView.
 */
package app.modular.product;

public interface DetailsInjector {
    public void inject(CountdownView countdownView);
}
