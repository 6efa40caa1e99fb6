/*
 * AbstractModuleView uses this for variant 11, passing a VProductPhotoGrid.
 */
package app.modular.product;

public interface BidViewInjector {
    public void inject(VProductPhotoGrid vProductPhotoGrid);
}
