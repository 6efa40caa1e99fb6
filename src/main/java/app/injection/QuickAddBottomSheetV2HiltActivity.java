package app.injection;

import app.base.BaseActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base activity that injects {@link com.dorravex.android.ui.product.QuickAddBottomSheetActivityV2} through its activity component.
 */
public abstract class QuickAddBottomSheetV2HiltActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    /**
     * Registers the listener that injects the activity once a context is available.
     */
    public QuickAddBottomSheetV2HiltActivity() {
        // Injection waits for the context-available callback because the component manager is
        // built from this activity.
        addOnContextAvailableListener(new QuickAddBottomSheetV2ContextListener(this));
    }

    /**
     * Lazily creates the component manager and returns its component.
     */
    @Override
    public final Object generatedComponent() {
        // Unlocked first check keeps later calls cheap; the locked second check ensures a single
        // manager even under concurrent calls.
        if (componentManager == null) {
          synchronized (componentLock) {
            if (componentManager == null) {
              componentManager =
                  new ActivityComponentManager(this);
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
