/*
 * Hilt-style base activity that creates its ActivityComponentManager on first request and exposes
 * that manager's generated component. The constructor registers a BasketInjectListener for the
 * moment the context becomes available. The default view model factory is wrapped through
 * DefaultViewModelFactories.
 */
package app.checkout;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.base.BaseActivity;

public abstract class CheckoutActivityComponentBase extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public CheckoutActivityComponentBase() {
        addOnContextAvailableListener(new BasketInjectListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // The manager is built at most once. The volatile read skips the lock after creation, and
        // the re-check inside the lock covers two threads that both saw null.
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
