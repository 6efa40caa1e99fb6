/*
 * Base activity that wires its subclass into Hilt. The constructor installs a listener that
 * injects once the context is ready, using a lazily created activity component manager. View
 * models come from Hilt's factory.
 */
package app.checkout2;

import app.base.BaseActivity;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class WebViewActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {

  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public WebViewActivityBase() {
    // Installing the listener here means subclasses inject without extra code. The listener owns
    // reading and setting injected.
    addOnContextAvailableListener(new WebViewContextListener(this));
  }


  @Override
  public final Object generatedComponent() {
    // One manager per activity, via a double check around componentLock on a volatile field.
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
