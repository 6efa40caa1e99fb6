package app.injection;

import app.base.BaseActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base activity that injects {@link com.dorravex.android.ui.product.GalleryActivity} through its activity component.
 */
public abstract class GalleryHiltActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    /**
     * Volatile so double-checked locking in generatedComponent() publishes a whole manager to other
     * threads.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    /**
     * Registers the listener that injects the activity once a context is available.
     */
    public GalleryHiltActivity() {
        super();
        // Registered in the constructor so injection happens before the activity uses its
        // dependencies.
        addOnContextAvailableListener(new GalleryActivityContextListener(this));
    }

    /**
     * Lazily creates the component manager and returns its component.
     */
    @Override
    public final Object generatedComponent() {
        // Checked once without the lock for speed and again inside it, so only one manager is ever
        // created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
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
