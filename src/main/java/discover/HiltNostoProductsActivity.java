package discover;

import activitycomponent.ActivityComponentHolder;
import app.base.BaseActivity;
import components.ComponentProvider;
import lifecycle.ModelProvider;
import viewmodels.ViewModelFactories;

/**
 * Base for the activity: builds its component lazily and injects it once the context becomes
 * available.
 */
public abstract class HiltNostoProductsActivity extends BaseActivity implements ComponentProvider {
  public volatile ActivityComponentHolder componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public HiltNostoProductsActivity() {
    addOnContextAvailableListener(new RecentlyViewedContextListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the recheck
    // inside the lock stops two threads each building a holder.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentHolder(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public ModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.getActivityFactory(this,
        super.getDefaultViewModelProviderFactory());
  }
}
