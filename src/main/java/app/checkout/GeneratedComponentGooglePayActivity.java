package app.checkout;

import app.base.BaseActivity;

public abstract class GeneratedComponentGooglePayActivity extends BaseActivity implements ik.b_2 {

    public volatile gk.a_2 componentManager;
    public final Object componentLock = new Object();

    /**
     * Set by ContextAvailableListener so that injection runs once per instance.
     */
    public boolean injected = false;

    public GeneratedComponentGooglePayActivity() {

        // Injection is deferred until a context is available, not run in the constructor.
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    /**
     * Double-checked creation; volatile componentManager makes the unlocked first read valid.
     */
    @Override
    public final Object c() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if(componentManager == null) {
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
