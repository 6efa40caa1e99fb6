/*
 * Injection entry point for VImageCarouselImageView, called once from ImageCarouselView.inject
 * during construction.
 */
package app.imagemodule;

import com.dorravex.android.ui.module.widget.VImageCarouselImageView;

public interface ImageCarouselInjector {
    public void injectImageCarousel(VImageCarouselImageView item);
}
