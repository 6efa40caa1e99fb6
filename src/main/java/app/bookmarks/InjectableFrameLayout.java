/*
 * Base FrameLayout that injects itself from a Hilt view component as soon as it is constructed.
 * Both constructors call injectIfNeeded, and the injected flag makes later calls no-ops. The
 * component manager is created on first use by either injectIfNeeded or generatedComponent, and
 * both share the one field.
 */
package app.bookmarks;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dorravex.android.ui.bookmarks.BookmarkWithVariationView;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class InjectableFrameLayout extends FrameLayout implements GeneratedComponentManager<Object> {
    public ViewComponentManager componentManager; // Created lazily
    public boolean injected;

    public InjectableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectIfNeeded();
    }

    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            if (componentManager == null) {
                componentManager = new ViewComponentManager(this, false);
            }
            // The casts require the component to implement BookmarkViewInjector and this view to
            // be a BookmarkWithVariationView, or ClassCastException follows.
            BookmarkViewInjector injector = (BookmarkViewInjector) componentManager.generatedComponent();
            injector.injectBookmarkView((BookmarkWithVariationView) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Created without a lock, the same way as in injectIfNeeded.
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }

    @TargetApi(21)
    public InjectableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Runs after the superclass constructor but before any subclass field initializers.
        injectIfNeeded();
    }
}
