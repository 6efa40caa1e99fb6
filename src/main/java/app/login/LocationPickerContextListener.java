/*
 * Injects a HiltLocationPickerActivity, as a LocationPickerActivity, the first time its context
 * becomes available. The activity's injected flag turns any later callback into a no-op.
 */
package app.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dorravex.android.ui.login.LocationPickerActivity;

public class LocationPickerContextListener implements OnContextAvailableListener {
    public final HiltLocationPickerActivity activity;

    public LocationPickerContextListener(HiltLocationPickerActivity locationPickerActivity) {
        this.activity = locationPickerActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        HiltLocationPickerActivity locationPickerActivity = this.activity;
        if (!locationPickerActivity.injected) {
            // The flag is set before injection, so a repeated callback cannot inject twice.
            locationPickerActivity.injected = true;
            ((LocationPickerInjector) locationPickerActivity.generatedComponent()).inject((LocationPickerActivity) locationPickerActivity);
        }
    }
}
