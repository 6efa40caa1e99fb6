/*
 * AbstractModuleView uses this for variant 12, passing a ProductPriceBar.
 */
package app.modular.product;

public interface GalleryInjector {
    public void inject(ProductPriceBar productPriceBar);
}
