/*
 * Base for the Hilt-injected VImageCarouselImageView. Both constructors call inject, which takes
 * the component from a lazily created, cached ViewComponentManager and hands this, cast to
 * VImageCarouselImageView, to ImageCarouselInjector once.
 */
package app.imagemodule;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dorravex.android.ui.module.widget.VImageCarouselImageView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ImageCarouselView extends FrameLayout implements GeneratedComponentManager<Object> {

    public ViewComponentManager componentManager;
    public boolean injected;

    public ImageCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inject();
    }

    @TargetApi(21)
    public ImageCarouselView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inject();
    }

    public void inject() {
        // The flag is set before the injector call and never cleared, so repeated calls inject
        // nothing.
        if (!injected) {
            injected = true;
            ((ImageCarouselInjector) generatedComponent()).injectImageCarousel((VImageCarouselImageView)this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Lazily created on first use, then the same manager serves every later call.
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }
}
