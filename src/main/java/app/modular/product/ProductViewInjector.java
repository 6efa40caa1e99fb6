/*
 * AbstractModuleView uses this for variant 2, passing a VColourPicker.
 */
package app.modular.product;

public interface ProductViewInjector {
    public void inject(VColourPicker vColourPicker);
}
