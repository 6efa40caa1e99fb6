/*
 * View base that injects its ProductShareButtonsView subclass through ShareButtonsInjector from
 * inside either constructor. inject and generatedComponent each create the ViewComponentManager on
 * first use, so whichever runs first builds it and the other reuses it. The injected flag limits
 * injection to one run per instance.
 */
package app.modular.product;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dorravex.ui.modular.product.ProductShareButtonsView;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltShareButtonsView extends FrameLayout implements GeneratedComponentManager<Object> {

    public ViewComponentManager componentManager;
    public boolean injected = false;

    public HiltShareButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inject();
    }

    public void inject() {
        if (!injected) {
            injected = true;
            if (componentManager == null) {
                componentManager = new ViewComponentManager(this, false);
            }
            ((ShareButtonsInjector) componentManager.generatedComponent())
                    .inject((ProductShareButtonsView) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }

    /**
     * Needs API 21, where the four-argument FrameLayout constructor exists. It injects too, so
     * both construction paths end up injected.
     */
    @TargetApi(21)
    public HiltShareButtonsView(Context context, AttributeSet attrs, int defStyleAttr,
                                int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inject();
    }

}
