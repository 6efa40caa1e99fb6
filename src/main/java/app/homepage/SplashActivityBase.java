/*
 * Lazily provides the splash activity's Hilt activity component and Hilt's default ViewModel
 * factory. The constructor registers a SplashActivityInjector, so injection runs once the context
 * becomes available.
 */
package app.homepage;

import androidx.lifecycle.ViewModelProvider;
import app.base.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class SplashActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public SplashActivityBase() {
    addOnContextAvailableListener(new SplashActivityInjector(this));
  }

  /**
   * Creation is guarded by double-checked locking on the volatile componentManager, so only one
   * ActivityComponentManager exists per activity.
   */
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
