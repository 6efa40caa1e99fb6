/*
 * Hilt-style base activity that builds one ActivityComponentManager per instance on first use and
 * returns its generated component. The constructor registers a CheckoutActivityInjector, so the
 * first component request happens when the context becomes available. The default view model
 * factory is wrapped so that view models can be resolved through the component.
 */
package app.checkout;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.base.BaseActivity;

public abstract class CheckoutActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public CheckoutActivityBase() {
        addOnContextAvailableListener(new CheckoutActivityInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // manager, and the second check under the lock stops two threads from both creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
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
