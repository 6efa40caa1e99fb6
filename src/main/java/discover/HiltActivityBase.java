/*
 * Base activity that builds its Hilt component on demand and arranges injection for when the
 * context becomes available. The constructor registers the listener, which checks the injected
 * flag, and generatedComponent supplies the component it injects from.
 */
package discover;

import app.base.BaseActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
    public boolean injected = false;

    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public HiltActivityBase() {
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read skip the lock once the
        // manager is set, and the second check stops two threads from building two managers.
        if (this.componentManager == null)
            synchronized (this.componentLock) {
                if (this.componentManager == null)
                    this.componentManager = new ActivityComponentManager(this);
            }
        return this.componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
