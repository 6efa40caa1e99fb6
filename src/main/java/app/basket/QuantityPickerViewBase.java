/*
 * Gives the quantity picker view a Hilt hook: each constructor calls inject, which lazily creates
 * a ViewComponentManager, casts its component to QuantityPickerListener and passes the view, as a
 * QuantityPickerView, to onQuantityPicked. generatedComponent uses the same manager, and the
 * injected flag means that call happens once per view.
 */
package app.basket;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dorravex.ui.basket.QuantityPickerView;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class QuantityPickerViewBase extends FrameLayout implements GeneratedComponentManager<Object> {
    public ViewComponentManager componentManager;
    public boolean injected;

    public QuantityPickerViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        inject();
    }

    public void inject() {
        if (!injected) {
            // Because the flag is set first, later inject calls skip the component call.
            injected = true;
            if (componentManager == null) {
                componentManager = new ViewComponentManager(this, false);
            }
            ((QuantityPickerListener) componentManager.generatedComponent()).onQuantityPicked((QuantityPickerView) this);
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
     * Exists only from API 21 in FrameLayout, hence the annotation; it calls inject like the
     * two-argument constructor.
     */
    @TargetApi(21)
    public QuantityPickerViewBase(Context context, AttributeSet attrs, int defStyle1, int defStyle2) {
        super(context, attrs, defStyle1, defStyle2);
        inject();
    }
}
