package app.checkout2;

import app.base.BaseActivity;

import m3.a0_2;

/**
 * Hilt base for CheckoutWebViewActivity, whose injection is driven by a context-available
 * listener.
 */
public abstract class CheckoutWebViewActivityBase extends BaseActivity implements ik.b_2 {

  public volatile gk.a_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public CheckoutWebViewActivityBase() {
    // Registered in the constructor so it is in place before the context is attached.
    addOnContextAvailableListener(new CheckoutContextListener(this));
  }


  @Override
  public final Object c() {
    // Double-checked locking builds a single component manager even under concurrent access.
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
  public a0_2.b_2 getDefaultViewModelProviderFactory() {
    return fk.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
