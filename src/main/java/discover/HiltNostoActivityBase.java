/*
 * Base activity for the Nosto products screen. The constructor registers a
 * NostoActivityContextListener so injection runs when the context is available, and
 * generatedComponent supplies the activity component from a manager built on first use.
 */
package discover;

import app.base.BaseActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltNostoActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
    public boolean injected = false;

    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public HiltNostoActivityBase() {
        addOnContextAvailableListener(new NostoActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field and the re-check inside the lock ensure only one manager is created
        // even if two threads arrive together.
        if (this.componentManager == null)
            synchronized (this.componentLock) {
                if (this.componentManager == null)
                    this.componentManager = new ActivityComponentManager(this);
            }
        return this.componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
