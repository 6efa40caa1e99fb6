/*
 * AbstractModuleView uses this for variant 1, passing a ProductCellTagView.
 */
package app.modular.product;

public interface ReviewInjector {
    public void inject(ProductCellTagView productCellTagView);
}
