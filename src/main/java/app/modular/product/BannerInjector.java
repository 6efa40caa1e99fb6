/*
 * AbstractModuleView uses this for variant 4, passing a ModularProductView.
 */
package app.modular.product;

public interface BannerInjector {
    public void inject(ModularProductView modularProductView);
}
