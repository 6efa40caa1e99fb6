/*
 * AbstractModuleView uses this for variant 0, passing a MultiBidVariationView.
 */
package app.modular.product;

public interface ProductInjector {
    public void inject(MultiBidVariationView multiBidVariationView);
}
