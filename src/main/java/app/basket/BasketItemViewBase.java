/*
 * Adds Hilt field injection to a FrameLayout-based basket item view: each constructor calls
 * inject, which lazily builds a ViewComponentManager and hands the view, as a BasketItemView, to
 * the injector interface that the generated component implements. generatedComponent shares the
 * same lazily built manager, and the injected flag limits injection to one run per instance.
 */
package app.basket;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dorravex.ui.basket.BasketItemView;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class BasketItemViewBase extends FrameLayout implements GeneratedComponentManager<Object> {
    public ViewComponentManager componentManager;
    public boolean injected;

    public BasketItemViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        inject();
    }

    public void inject() {
        if (!injected) {
            // The flag is set before the injector call, so any later call to inject returns at
            // once.
            injected = true;
            if (componentManager == null) {
                componentManager = new ViewComponentManager(this, false);
            }
            ((BasketItemViewInjector) componentManager.generatedComponent()).inject((BasketItemView) this);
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
     * This four-argument FrameLayout constructor exists only from API 21, hence the annotation; it
     * injects just as the two-argument one does.
     */
    @TargetApi(21)
    public BasketItemViewBase(Context context, AttributeSet attrs, int defStyle1, int defStyle2) {
        super(context, attrs, defStyle1, defStyle2);
        inject();
    }
}
