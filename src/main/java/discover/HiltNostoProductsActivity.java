/*
 * Activity base that defers Hilt injection to the context-available callback by registering a
 * RecentlyViewedContextListener in its constructor. The activity component manager is created once
 * through double-checked locking. Its default ViewModel factory is routed through Hilt.
 */
package discover;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.base.BaseActivity;

public abstract class HiltNostoProductsActivity extends BaseActivity implements GeneratedComponentManager<Object> {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Public so that a context listener can check it and set it, which limits injection to a single
   * run.
   */
  public boolean injected = false;

  public HiltNostoProductsActivity() {
    addOnContextAvailableListener(new RecentlyViewedContextListener(this));
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this,
        super.getDefaultViewModelProviderFactory());
  }
}
