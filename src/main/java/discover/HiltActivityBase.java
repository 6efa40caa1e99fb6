package discover;

import app.base.BaseActivity;
import component.ActivityComponentHolder;
import inject.ComponentProvider;
import lifecycle.ModelProvider;
import viewmodel.ViewModelFactories;

/**
 * Hilt base activity for FilterActivity. Injection is set up in the constructor through a
 * context-available listener.
 */
public abstract class HiltActivityBase extends BaseActivity implements ComponentProvider {
    public boolean injected = false;

    public volatile ActivityComponentHolder componentManager;

    public final Object componentLock = new Object();

    public HiltActivityBase() {
        // Registered in the constructor so injection runs before onCreate code uses injected
        // fields.
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking with a volatile field keeps a single component holder.
        if (this.componentManager == null)
            synchronized (this.componentLock) {
                if (this.componentManager == null)
                    this.componentManager = new ActivityComponentHolder(this);
            }
        return this.componentManager.generatedComponent();
    }

    @Override
    public ModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
    }
}
