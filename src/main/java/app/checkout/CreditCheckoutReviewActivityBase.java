/*
 * Hilt-style base activity that builds one ActivityComponentManager per instance on first request
 * and returns its generated component. The constructor registers a
 * CreditCheckoutReviewActivityInjector, which injects once the context becomes available. The
 * default view model factory is wrapped through DefaultViewModelFactories.
 */
package app.checkout;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.base.BaseActivity;

public abstract class CreditCheckoutReviewActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public CreditCheckoutReviewActivityBase() {
        addOnContextAvailableListener(new CreditCheckoutReviewActivityInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile read avoids locking once the manager exists, and the check repeated inside
        // the lock stops two threads from each creating a manager.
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
