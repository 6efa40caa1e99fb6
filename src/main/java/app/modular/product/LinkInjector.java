/*
 * AbstractModuleView uses this for variant 13, passing a ProductQuantityPicker.
 */
package app.modular.product;

public interface LinkInjector {
    public void inject(ProductQuantityPicker productQuantityPicker);
}
