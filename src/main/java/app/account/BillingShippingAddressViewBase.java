/*
 * Base FrameLayout that wires Hilt injection into a billing and shipping address view. Each
 * constructor calls inject, which lazily creates a ViewComponentManager, casts its component to
 * BillingShippingAddressViewInjector and passes itself in as a BillingShippingAddressView. The
 * injected flag keeps injection to once per instance.
 */
package app.account;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dorravex.android.ui.account.BillingShippingAddressView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BillingShippingAddressViewBase extends FrameLayout implements GeneratedComponentManager<Object> {

    public ViewComponentManager componentManager;

    /**
     * Guards inject, so a second call from a constructor or a subclass does nothing.
     */
    public boolean injected;

    public BillingShippingAddressViewBase(Context context, AttributeSet attributeSet) {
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
     * The cast to BillingShippingAddressView means only that subclass can use this base; any other
     * subclass would throw ClassCastException here.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((BillingShippingAddressViewInjector) generatedComponent()).injectBillingShippingAddressView((BillingShippingAddressView) this);
        }
    }

    @TargetApi(21)
    public BillingShippingAddressViewBase(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        inject();
    }
}
