package app.checkout;

import app.base.BaseActivity;

public abstract class GeneratedComponentActivity extends BaseActivity implements ik.b_2 {

    /**
     * Volatile so the double-checked creation in c() publishes a fully built manager to other
     * threads.
     */
    public volatile gk.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public GeneratedComponentActivity() {
        // Injection is deferred until a context is available, not run in the constructor.
        addOnContextAvailableListener(new GeneratedComponentContextListener(this));
    }

    /**
     * Creates the component manager once under componentLock, then returns its component.
     */
    @Override
    public final Object c() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new gk.a_2(this);
                }
            }
        }
        return componentManager.c();
    }

    @Override
    public m3.a0_2.b_2 getDefaultViewModelProviderFactory() {
        return fk.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
