/*
 * Base activity that hands its subclass to Hilt. A context-available listener performs the
 * one-time injection, taking the component from a lazily built activity component manager, and
 * view models are created through Hilt's factory.
 */
package app.checkout2;

import app.base.BaseActivity;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class CheckoutWebViewActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {

  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public CheckoutWebViewActivityBase() {
    // Registered at construction, so injection needs no call from subclasses. The listener reads
    // and sets injected on this instance.
    addOnContextAvailableListener(new CheckoutContextListener(this));
  }


  @Override
  public final Object generatedComponent() {
    // The double-checked lock with the volatile field creates one manager per activity.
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
