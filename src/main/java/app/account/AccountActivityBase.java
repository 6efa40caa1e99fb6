package app.account;

import app.base.BaseActivity;

public abstract class AccountActivityBase extends BaseActivity
        implements ik.b_2 {
    /**
     * Volatile so the double-checked creation in c() publishes a fully built manager to other
     * threads.
     */
    public volatile gk.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Registers a listener that injects this activity once its context is available.
     */
    public AccountActivityBase() {
        super();
        // Injection waits until a context exists, because the component cannot be built before
        // then.
        addOnContextAvailableListener(new AccountActivityContextListener(this));
    }

    /**
     * Returns the component, creating its manager on first use.
     */
    @Override
    public final Object c() {
        // Double-checked lock: the manager is built once even if several threads call this at the
        // same time.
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
