/*
 * A FrameLayout base whose subclass gets its fields from Hilt. Both constructors call the inject
 * method, which fetches the generated component from a lazily built ViewComponentManager and hands
 * this view to its injector. The injected flag limits that to one injection per instance.
 */
package app.product.ui2;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dorravex.ui.views.BasketToolbarButtonView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class AbstractBasketToolbarButton extends FrameLayout implements GeneratedComponentManager<Object> {
    public ViewComponentManager componentManager;
    public boolean injected;

    public AbstractBasketToolbarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectBasketToolbarButton();
    }

    /**
     * FrameLayout's four-argument constructor exists only from API 21, which TargetApi marks.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AbstractBasketToolbarButton(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        injectBasketToolbarButton();
    }

    public void injectBasketToolbarButton() {
        // The cast to BasketToolbarButtonView throws ClassCastException unless this object is that
        // subclass.
        if (!injected) {
            injected = true;
            ((BasketToolbarButtonInjector) generatedComponent()).injectBasketToolbarButton(((BasketToolbarButtonView) this));
        }
    }

    @Override
    public final Object generatedComponent() {
        // Built on first call, which the constructors trigger through injection, and then reused.
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }
}
