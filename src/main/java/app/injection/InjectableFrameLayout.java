/*
 * Frame layout base for injected views. The constructor stores variant and injects at once, which
 * builds a view component manager on first use and caches it in componentManager. Variant 0
 * injects the view as a ProductCardView through ProductViewComponent, and any other value injects
 * it as an OutfitPickerView through FrameViewComponent. Manager creation and component lookup are
 * the same for both variants.
 */
package app.injection;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Frame layout that injects itself through its view component; {@code variant} selects the view type.
 */
public abstract class InjectableFrameLayout extends FrameLayout implements GeneratedComponentManager<Object> {
    /**
     * Fixed at construction. It is assigned before inject() runs in the constructor, since
     * inject() reads it to choose the component.
     */
    public final int variant;
    public ViewComponentManager componentManager;
    /**
     * Guards inject() so that dependencies are injected at most once per instance.
     */
    public boolean injected;

    public InjectableFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes, int variant) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        this.variant = variant;
        // Runs during this superclass constructor, before any subclass field initializers, so
        // subclass fields that have initializers are assigned after injection.
        inject();
    }

    public final ViewComponentManager getComponentManager() {
        switch (this.variant) {
            case 0:
                // Created on the first call and reused by every later call.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
                return this.componentManager;
            default:
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
                return this.componentManager;
        }
    }

    public ViewComponentManager createComponentManager() {
        switch (this.variant) {
            case 0:
                return new ViewComponentManager(this, false);
            default:
                return new ViewComponentManager(this, false);
        }
    }

    @Override
    public final Object generatedComponent() {
        switch (this.variant) {
            case 0:
                return getComponentManager().generatedComponent();
            default:
                return getComponentManager().generatedComponent();
        }
    }

    public void inject() {
        switch (this.variant) {
            case 0:
                if (!this.injected) {
                    this.injected = true;
                    ((ProductViewComponent) generatedComponent()).injectProductView((ProductCardView) this);
                    return;
                }
                return;
            default:
                if (!this.injected) {
                    this.injected = true;
                    ((FrameViewComponent) generatedComponent()).injectFrameView((OutfitPickerView) this);
                    return;
                }
                return;
        }
    }
}
