/*
 * AbstractModuleView uses this for variant 5, passing a VExpandingTextView.
 */
package app.modular.product;

public interface BasketInjector {
    public void inject(VExpandingTextView vExpandingTextView);
}
