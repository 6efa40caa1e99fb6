/*
 * Base activity that lazily builds one Hilt activity component and injects itself through
 * AuctionBidInjectListener when its context becomes available.
 */
package app.checkout;

import app.base.BaseActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseInjectActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Flipped to true by the inject listener just before injecting, so a second context-available
     * callback does not inject again.
     */
    public boolean injected = false;

    public BaseInjectActivity() {
        addOnContextAvailableListener(new AuctionBidInjectListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field: only the first caller creates the
        // ActivityComponentManager, and later calls skip the lock.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
