/*
 * Base for the category row view that injects its dependencies during construction. Both
 * constructors call inject, which lazily creates the view component manager and passes the view to
 * the component's CategoryRowInjector; generatedComponent reuses that same manager.
 */
package discover;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dorravex.android.ui.discover.CategoryRowView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltCategoryRowView extends FrameLayout implements GeneratedComponentManager<Object> {
    public ViewComponentManager componentManager;

    public boolean injected;

    @TargetApi(21)
    public HiltCategoryRowView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        inject();
    }

    public HiltCategoryRowView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inject();
    }

    public void inject() {
        if (!this.injected) {
            // Setting the flag first means a repeated inject call returns without injecting twice.
            this.injected = true;
            if (this.componentManager == null)
                this.componentManager = new ViewComponentManager(this, false);
            CategoryRowInjector categoryRowInjector = (CategoryRowInjector)this.componentManager.generatedComponent();
            // The cast assumes the concrete subclass is a CategoryRowView.
            categoryRowInjector.injectCategoryRowView((CategoryRowView)this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // The manager is also created here if inject has not run yet, so both paths share one
        // instance.
        if (this.componentManager == null)
            this.componentManager = new ViewComponentManager(this, false);
        return this.componentManager.generatedComponent();
    }
}
