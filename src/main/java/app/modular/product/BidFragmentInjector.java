/*
 * AbstractModuleView uses this for variant 7, passing a ProductGalleryView.
 */
package app.modular.product;

public interface BidFragmentInjector {
    public void inject(ProductGalleryView productGalleryView);
}
