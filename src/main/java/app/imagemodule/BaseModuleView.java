/*
 * Hilt's view-injection steps written out by hand for a FrameLayout: the constructor calls inject
 * once, inject picks the injector interface by the concrete view class and hands it this view, and
 * generatedComponent supplies the component from a ViewComponentManager made on first use.
 */
package app.imagemodule;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of the module views that ComponentFrameLayout has no view type for: VTextBox,
 * FullWidthBannerView and VideoPlayerView. Injection runs in the constructor, so the fields are
 * ready before the subclass constructor body runs; the cast in inject fails for any other
 * subclass.
 */
public abstract class BaseModuleView extends FrameLayout implements GeneratedComponentManager<Object> {

    public ViewComponentManager componentManager;
    /**
     * Stays false until inject's first run; nothing resets it.
     */
    public boolean injected;

    public BaseModuleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Injection runs inside this constructor, before subclass field initializers, so an
        // injected subclass field must have no initializer or it would overwrite the injected
        // value.
        inject();
    }

    /**
     * The flag is set first, which makes repeated calls do nothing.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            if (this instanceof VTextBox) {
                ((TextBoxInjector) generatedComponent()).injectTextBox((VTextBox) this);
            } else if (this instanceof FullWidthBannerView) {
                ((FullWidthBannerInjector) generatedComponent()).injectFullWidthBanner((FullWidthBannerView) this);
            } else {
                ((VideoPlayerInjector) generatedComponent()).injectVideoPlayer((VideoPlayerView) this);
            }
        }
    }

    /**
     * The manager is created on first use and kept, so every caller gets the same component.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // false asks for a component without fragment bindings.
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }
}
