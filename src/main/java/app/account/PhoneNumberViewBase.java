/*
 * Base FrameLayout that performs Hilt injection for a phone number view from either constructor.
 * inject lazily builds a ViewComponentManager, casts its component to PhoneNumberViewInjector and
 * passes itself as a PhoneNumberView. The injected flag keeps this to one call per instance.
 */
package app.account;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dorravex.android.ui.account.PhoneNumberView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class PhoneNumberViewBase extends FrameLayout implements GeneratedComponentManager<Object> {

    public ViewComponentManager componentManager;

    public boolean injected;

    public PhoneNumberViewBase(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inject();
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * The cast requires PhoneNumberView to be the concrete subclass; any other subclass throws
     * ClassCastException.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((PhoneNumberViewInjector) generatedComponent()).injectPhoneNumberView((PhoneNumberView) this);
        }
    }

    @TargetApi(21)
    public PhoneNumberViewBase(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        inject();
    }
}
