/*
 * A base activity that lazily builds one Hilt ActivityComponentManager, hands out its generated
 * component and routes the default ViewModel factory through Hilt. The constructor registers a
 * context-available listener that is given this activity, and the injected field records whether
 * injection has already run.
 */
package app.checkout;

import app.base.BaseActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class GeneratedComponentActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    /**
     * Volatile so double-checked creation in generatedComponent() publishes a whole manager to other
     * threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public GeneratedComponentActivity() {
        addOnContextAvailableListener(new GooglePayActivityInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // The manager is checked outside the lock and again inside it, so only one manager is
        // created even when two threads race, while later calls skip the lock entirely.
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
