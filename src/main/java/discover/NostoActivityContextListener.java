/*
 * Injects a NostoProductsActivity once its context becomes available, using the activity's own
 * component; the activity's injected flag stops repeat injections.
 */
package discover;

import android.content.Context;

import com.dorravex.android.ui.discover.NostoProductsActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class NostoActivityContextListener implements OnContextAvailableListener {
    public final HiltNostoActivityBase activity;

    public NostoActivityContextListener(HiltNostoActivityBase hiltNostoActivityBase) {
        this.activity = hiltNostoActivityBase;
    }

    @Override
    public void onContextAvailable(Context paramContext) {
        if (!this.activity.injected) {
            this.activity.injected = true;
            NostoProductsInjector nostoProductsInjector = (NostoProductsInjector)this.activity.generatedComponent();
            // Both casts assume the component provides NostoProductsInjector and the activity is a
            // NostoProductsActivity.
            nostoProductsInjector.inject((NostoProductsActivity)this.activity);
        }
    }
}
