package app.bookmarks;

import app.base.BaseActivity;

import components.ActivityComponentManager;
import components.ComponentProvider;
import components.HiltViewModelFactories;

import lifecycle.ViewModelProvider;

// Abstract base activity implementing injection logic
public abstract class InjectableActivity extends BaseActivity implements ComponentProvider {
    /**
     * Volatile so the double-checked lazy creation below publishes a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public InjectableActivity() {
        // Registered in the constructor so injection runs as soon as a context exists.
        addOnContextAvailableListener(new ActivityInjectionListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so injected view models can be created.
        return HiltViewModelFactories.createActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }
}
