/*
 * Serves as the base for CategoryActivity that ties it into Hilt. It lazily builds a single
 * ActivityComponentManager and registers a listener that injects the activity once a context is
 * available. It also wraps the default ViewModel factory so that Hilt can supply view models.
 */
package app.category;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltCategoryActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set by the context listener so that injection happens at most once per instance.
     */
    public boolean injected = false;

    public HiltCategoryActivityBase() {
        // Registered in the constructor so injection runs as soon as a context exists, before the
        // activity's onCreate.
        addOnContextAvailableListener(new InjectOnContextAvailableListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // The second null check inside the lock stops two threads from each creating a manager.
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
