package app.injection;

import app.base.BaseActivity;

/**
 * Base activity that injects {@link com.dorravex.android.ui.product.RestockNotificationBottomSheetActivity} through its activity component.
 */
public abstract class RestockNotificationHiltActivity extends BaseActivity implements ik.b_2 {

    public volatile gk.a_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;
    
    
    /**
     * Registers the listener that injects the activity once a context is available.
     */
    public RestockNotificationHiltActivity() {
        // The listener triggers injection once a context exists, since building the component
        // needs this activity.
        addOnContextAvailableListener(new RestockNotificationContextListener(this));
    }

    /**
     * Lazily creates the component manager and returns its component.
     */
    @Override
    public final Object c() {
        // Volatile read outside the lock, re-checked inside it, so concurrent first calls still
        // create exactly one component manager.
        if (componentManager == null) {
          synchronized (componentLock) {
            if (componentManager == null) {
              componentManager =
                  new gk.a_2(this);
            }
          }
        }
        return componentManager.c();
    }


    /**
     * Wraps the default view model factory of the superclass.
     */
    @Override
    public m3.a0_2.b_2 getDefaultViewModelProviderFactory() {
        // Delegates to fk.a_2.a with the superclass factory; the returned factory replaces the
        // default one.
        return fk.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
