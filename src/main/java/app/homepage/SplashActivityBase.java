package app.homepage;

import app.base.BaseActivity;

public abstract class SplashActivityBase extends BaseActivity implements ik.b_2 {
  public volatile gk.a_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Registering here, in the constructor, is what triggers injection once a context is available.
   */
  public SplashActivityBase() {
    addOnContextAvailableListener(new SplashActivityInjector(this));
  }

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
