package app.checkout2;

import app.base.BaseActivity;

import m3.a0_2;

/**
 * Hilt base for WebViewActivity, whose injection is triggered by a context-available listener.
 */
public abstract class WebViewActivityBase extends BaseActivity implements ik.b_2 {

  public volatile gk.a_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public WebViewActivityBase() {
    // Added in the constructor so the listener is present before the context arrives.
    addOnContextAvailableListener(new WebViewContextListener(this));
  }


  @Override
  public final Object c() {
    // Double-checked locking ensures that only one component manager is ever published.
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
