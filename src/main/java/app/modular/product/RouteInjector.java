/*
 * AbstractModuleView uses this for variant 10, passing a ProductInfoBarView.
 */
package app.modular.product;

public interface RouteInjector {
    public void inject(ProductInfoBarView productInfoBarView);
}
