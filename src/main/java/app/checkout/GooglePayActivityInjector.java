/*
 * When the owner's context becomes available, it casts the owner's generated component to
 * GooglePayInjector and injects the owner as a GooglePayActivity. The owner's injected flag stops
 * any later repeat.
 */
package app.checkout;

import android.content.Context;

import com.dorravex.android.ui.basket.GooglePayActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class GooglePayActivityInjector implements OnContextAvailableListener {
    public final GeneratedComponentActivity owner;

    public GooglePayActivityInjector(GeneratedComponentActivity generatedComponentActivity) {
        this.owner = generatedComponentActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        GeneratedComponentActivity generatedComponentActivity = this.owner;
        if (!generatedComponentActivity.injected) {
            // The flag is set before inject is called, so a repeated callback does nothing.
            generatedComponentActivity.injected = true;
            ((GooglePayInjector) generatedComponentActivity.generatedComponent()).inject((GooglePayActivity) generatedComponentActivity);
        }
    }
}
