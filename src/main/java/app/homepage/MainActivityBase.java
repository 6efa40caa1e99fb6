/*
 * Supplies the main activity's Hilt activity component, created lazily on first request, and
 * Hilt's default ViewModel factory. The constructor registers a MainActivityInjector, so injection
 * waits until the activity's context is available.
 */
package app.homepage;

import androidx.lifecycle.ViewModelProvider;
import app.base.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class MainActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public MainActivityBase() {
    addOnContextAvailableListener(new MainActivityInjector(this));
  }

  /**
   * The volatile field is checked again inside componentLock, so concurrent first calls still
   * share a single ActivityComponentManager.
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
