package app.injection;

import app.base.BaseActivity;

/**
 * Base activity that injects {@link com.dorravex.android.ui.product.QuickAddBottomSheetActivityV2} through its activity component.
 */
public abstract class QuickAddBottomSheetV2HiltActivity extends BaseActivity implements ik.b_2 {

    public volatile gk.a_2 componentManager;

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
    public final Object c() {
        // Unlocked first check keeps later calls cheap; the locked second check ensures a single
        // manager even under concurrent calls.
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
