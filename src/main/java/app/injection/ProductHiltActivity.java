package app.injection;

import app.base.BaseActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base activity that injects {@link com.dorravex.android.ui.product.ProductActivity} through its activity component.
 */
public abstract class ProductHiltActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    /**
     * Registers the listener that injects the activity once a context is available.
     */
    public ProductHiltActivity() {
        // The listener fires when a context is available, which is when the activity gets its
        // dependencies.
        addOnContextAvailableListener(new ProductActivityContextListener(this));
    }

    /**
     * Lazily creates the component manager and returns its component.
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked check avoids the lock after setup, the locked check
        // stops two threads both creating a manager.
        if (componentManager == null) {
          synchronized (componentLock) {
            if (componentManager == null) {
              componentManager =
                  new ActivityComponentManager(this);
            }
          }
        }
        return this.componentManager.generatedComponent();
    }


    /**
     * Wraps the default view model factory of the superclass.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Delegates to Hilt's getActivityFactory with the superclass factory; the result replaces the
        // default one.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
