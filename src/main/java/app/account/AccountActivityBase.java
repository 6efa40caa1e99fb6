package app.account;

import app.base.BaseActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class AccountActivityBase extends BaseActivity
        implements GeneratedComponentManager<Object> {
    /**
     * Volatile so double-checked creation in generatedComponent() publishes a whole manager to other
     * threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Registers a listener that injects this activity once its context is available.
     */
    public AccountActivityBase() {
        super();
        // Injection waits until a context exists, because the component cannot be built before
        // then.
        addOnContextAvailableListener(new AccountActivityContextListener(this));
    }

    /**
     * Returns the component, creating its manager on first use.
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked lock: the manager is built once even if several threads call this at the
        // same time.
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
