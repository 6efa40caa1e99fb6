package app.checkout;

import fk.HiltViewModelFactories;
import gk.ActivityComponentManager;
import ik.ComponentProvider;
import m3.ViewModelProvider;
import app.base.BaseActivity;

/**
 * Base for CheckoutActivity that registers its injector at construction so injection happens
 * before the context is used.
 */
public abstract class CheckoutActivityBase extends BaseActivity implements ComponentProvider {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public CheckoutActivityBase() {
        addOnContextAvailableListener(new CheckoutActivityInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field creates the manager exactly once.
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
        return HiltViewModelFactories.create(this, super.getDefaultViewModelProviderFactory());
    }
}
