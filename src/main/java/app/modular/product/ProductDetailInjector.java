/*
 * AbstractModuleView uses this for variant 8, passing a GalleryImageView.
 */
package app.modular.product;

public interface ProductDetailInjector {
    public void inject(GalleryImageView galleryImageView);
}
