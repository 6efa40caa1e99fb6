package app.injection;

import app.base.BaseActivity;

/**
 * Base activity that injects {@link com.dorravex.android.ui.product.ProductActivity} through its activity component.
 */
public abstract class ProductHiltActivity extends BaseActivity implements ik.b_2 {

    public volatile gk.a_2 componentManager;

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
    public final Object c() {
        // Double-checked locking: the unlocked check avoids the lock after setup, the locked check
        // stops two threads both creating a manager.
        if (componentManager == null) {
          synchronized (componentLock) {
            if (componentManager == null) {
              componentManager =
                  new gk.a_2(this);
            }
          }
        }
        return this.componentManager.c();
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
