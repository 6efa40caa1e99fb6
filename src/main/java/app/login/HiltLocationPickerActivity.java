/*
 * Provides Hilt wiring for LocationPickerActivity. The constructor registers a listener that
 * injects the activity once its context is available. generatedComponent builds the activity
 * component lazily under a lock, and view models are created through Hilt's activity factory.
 */
package app.login;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import app.base.BaseActivity;

public abstract class HiltLocationPickerActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltLocationPickerActivity() {
        // Registering in the constructor lets injection run as soon as the activity's context
        // becomes available.
        addOnContextAvailableListener(new LocationPickerContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked, so concurrent callers still share a single ActivityComponentManager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
