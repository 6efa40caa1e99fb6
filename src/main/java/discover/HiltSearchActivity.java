package discover;

import activitycomponent.ActivityComponentHolder;
import app.base.BaseActivity;
import components.ComponentProvider;
import lifecycle.ModelProvider;
import viewmodels.ViewModelFactories;

/**
 * Base for the search activity: the component is created lazily and injection is registered in the
 * constructor.
 */
public abstract class HiltSearchActivity extends BaseActivity implements ComponentProvider {
  public volatile ActivityComponentHolder componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public HiltSearchActivity() {
    addOnContextAvailableListener(new SearchActivityContextListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on a volatile field, so only one holder is ever built even under
    // concurrent first calls.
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
