package app.injection;

import app.base.BaseActivity;

/**
 * Base activity that injects {@link com.dorravex.android.ui.product.GalleryActivity} through its activity component.
 */
public abstract class GalleryHiltActivity extends BaseActivity implements ik.b_2 {

    /**
     * Volatile so the double-checked locking in c() publishes a fully built manager to other
     * threads.
     */
    public volatile gk.a_2 componentManager;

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
    public final Object c() {
        // Checked once without the lock for speed and again inside it, so only one manager is ever
        // created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new gk.a_2(this);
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
