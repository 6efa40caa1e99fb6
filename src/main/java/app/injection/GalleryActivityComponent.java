package app.injection;

import com.dorravex.android.ui.product.GalleryActivity;

/**
 * Injection component to inject {@link GalleryActivity} with DI related dependencies.
 */
public interface GalleryActivityComponent {

    /**
     * Injects all the related dependencies into {@link GalleryActivity}.
     *
     * @param galleryActivity {@link GalleryActivity}
     */
    void injectGalleryActivity(GalleryActivity galleryActivity);
}
