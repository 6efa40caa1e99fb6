/*
 * Hilt-style base activity that creates its ActivityComponentManager on first request and returns
 * that manager's generated component. Its constructor registers a BookmarksActivityInjector, whose
 * injection casts the owner to BookmarksActivity. The default view model factory is wrapped
 * through DefaultViewModelFactories.
 */
package app.checkout;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.base.BaseActivity;

public abstract class CheckoutActivityV2ComponentBase extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public CheckoutActivityV2ComponentBase() {
        addOnContextAvailableListener(new BookmarksActivityInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field plus the second null check under the lock ensures that one manager is
        // created, even with concurrent first calls.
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
