package discover;

import app.base.BaseActivity;
import component.ActivityComponentHolder;
import inject.ComponentProvider;
import lifecycle.ModelProvider;
import viewmodel.ViewModelFactories;

/**
 * Hilt base activity for NostoProductsActivity. It registers its injector listener in the
 * constructor.
 */
public abstract class HiltNostoActivityBase extends BaseActivity implements ComponentProvider {
    public boolean injected = false;

    public volatile ActivityComponentHolder componentManager;

    public final Object componentLock = new Object();

    public HiltNostoActivityBase() {
        // Must be added before the context is available, which is why it is done in the
        // constructor.
        addOnContextAvailableListener(new NostoActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking over a volatile field, so only one holder is ever created.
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
