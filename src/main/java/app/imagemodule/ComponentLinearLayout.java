/*
 * Base for the Hilt-injected VCategoryRow. Both constructors call inject, which takes the
 * component from a lazily created, cached ViewComponentManager and passes this, cast to
 * VCategoryRow, to CategoryRowInjector once.
 */
package app.imagemodule;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dorravex.android.ui.module.widget.VCategoryRow;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ComponentLinearLayout extends FrameLayout implements GeneratedComponentManager<Object> {

    public ViewComponentManager componentManager;
    public boolean injected;

    public ComponentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inject();
    }

    /**
     * The four-argument FrameLayout constructor needs API 21, hence the TargetApi annotation.
     */
    @TargetApi(21)
    public ComponentLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inject();
    }

    public void inject() {
        // injected is never reset, so later calls to inject return without injecting again.
        if (!injected) {
            injected = true;
            ((CategoryRowInjector) generatedComponent()).injectCategoryRow((VCategoryRow)this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // The manager is created on the first call and reused afterwards, so every call reads from
        // one component source.
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }
}
