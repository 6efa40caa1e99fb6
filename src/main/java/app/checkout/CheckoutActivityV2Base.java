package app.checkout;

import fk.HiltViewModelFactories;
import gk.ActivityComponentManager;
import ik.ComponentProvider;
import m3.ViewModelProvider;
import app.base.BaseActivity;

/**
 * Base for CheckoutActivityV2: registers the injector in the constructor and builds its component
 * lazily.
 */
public abstract class CheckoutActivityV2Base extends BaseActivity implements ComponentProvider {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public CheckoutActivityV2Base() {
        addOnContextAvailableListener(new CheckoutActivityV2Injector2(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking with a volatile field gives one manager across threads.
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
