/*
 * The base for the Google Pay checkout activity. Its constructor registers a
 * ContextAvailableListener that injects the activity once, and generatedComponent lazily creates a
 * single Hilt ActivityComponentManager whose component performs that injection.
 */
package app.checkout;

import app.base.BaseActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class GeneratedComponentGooglePayActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    /**
     * Null until the first generatedComponent call; volatile so that a manager created under the
     * lock is seen whole by other threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Set by ContextAvailableListener on its first callback.
     */
    public boolean injected = false;

    public GeneratedComponentGooglePayActivity() {

        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if(componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
