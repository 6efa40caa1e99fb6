/*
 * Hilt base for InstagramDottedImageView. Each constructor injects fields right away, so they are
 * set before a subclass constructor body runs. The component manager is created on first need by
 * either inject or generatedComponent, and the injected flag limits injection to one pass.
 */
package app.instagram.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dorravex.android.ui.instagrampost.InstagramDottedImageView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltFrameLayout extends FrameLayout implements GeneratedComponentManager<Object> {
    public ViewComponentManager componentManager;
    public boolean injected;

    public void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        // Either path may create the manager first; the null check lets the other path reuse it.
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        ((DottedImageViewInjector) this.componentManager.generatedComponent()).inject((InstagramDottedImageView) this);
    }

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }

    public HiltFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The cast inside inject fails unless this object is an InstagramDottedImageView.
        inject();
    }

    @TargetApi(21)
    public HiltFrameLayout(Context context, AttributeSet attributeSet, int i10, int i11) {
        super(context, attributeSet, i10, i11);
        inject();
    }
}
