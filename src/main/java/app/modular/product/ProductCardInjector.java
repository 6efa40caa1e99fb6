/*
 * AbstractModuleView uses this for variant 14, passing a ProductTagsView.
 */
package app.modular.product;

public interface ProductCardInjector {
    public void inject(ProductTagsView productTagsView);
}
