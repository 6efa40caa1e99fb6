package app.checkout;

import fk.HiltViewModelFactories;
import gk.ActivityComponentManager;
import ik.ComponentProvider;
import m3.ViewModelProvider;
import app.base.BaseActivity;

/**
 * Activity base that lazily builds its DI component and injects once when a context is available.
 */
public abstract class CheckoutActivityComponentBase extends BaseActivity implements ComponentProvider {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public CheckoutActivityComponentBase() {
        addOnContextAvailableListener(new BasketInjectListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field makes sure that only one component manager is
        // ever created, even with concurrent callers.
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
        // Wraps the default factory so Hilt view models can be created for this activity.
        return HiltViewModelFactories.create(this, super.getDefaultViewModelProviderFactory());
    }
}
