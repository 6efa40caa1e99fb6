/*
 * Base for the category grid cell view that injects its dependencies during construction. Each
 * constructor calls inject, which builds the view component manager if needed and hands the view
 * to the component's CategoryGridCellInjector; generatedComponent shares the same lazily created
 * manager.
 */
package discover;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dorravex.android.ui.discover.CategoryGridCellView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltCategoryGridCellView extends FrameLayout implements GeneratedComponentManager<Object> {
    public ViewComponentManager componentManager;

    public boolean injected;

    @TargetApi(21)
    public HiltCategoryGridCellView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        inject();
    }

    public HiltCategoryGridCellView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inject();
    }

    public void inject() {
        // The flag makes injection run at most once per instance, even if inject is called again.
        if (!this.injected) {
            this.injected = true;
            // The manager may already exist if generatedComponent ran first, so it is only created
            // while still null.
            if (componentManager == null) {
                this.componentManager = new ViewComponentManager(this, false);
            }
            CategoryGridCellInjector categoryGridCellInjector =
                    (CategoryGridCellInjector)this.componentManager.generatedComponent();
            // The cast assumes every concrete subclass is a CategoryGridCellView.
            categoryGridCellInjector.injectCategoryGridCellView((CategoryGridCellView)this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }
}
