/*
 * Hilt-style base activity holding one ActivityComponentManager per instance, created on first
 * request, and returning that manager's generated component. The constructor adds a
 * CheckoutActivityV2Injector2, which requests the component when the context becomes available.
 * View models are created through the factory from DefaultViewModelFactories.
 */
package app.checkout;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.base.BaseActivity;

public abstract class CheckoutActivityV2Base extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public CheckoutActivityV2Base() {
        addOnContextAvailableListener(new CheckoutActivityV2Injector2(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the volatile field makes a published manager visible without
        // locking, and the inner null check stops a second creation.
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
