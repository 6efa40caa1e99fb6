package app.core;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.dorravex.android.application.MessagingService;

import components.ComponentProvider;
import managers.ServiceComponentManager;

public abstract class BaseMessagingService extends FirebaseMessagingService implements ComponentProvider {

  public volatile ServiceComponentManager componentHolder;

  // lock object
  public final Object lock = new Object();;

  @Override
  public final Object getComponent() {
    // Double-checked locking. volatile lets the unlocked read see a fully built manager, and the
    // lock ensures only one is created.
    if (componentHolder == null) {
      synchronized (lock) {
        if (componentHolder == null) {
          componentHolder = new ServiceComponentManager(this);
        }
      }
    }
    return componentHolder.getComponent();
  }

  public boolean injected = false;

  @Override
  public void onCreate() {
    // The flag keeps injection to once per instance even if onCreate is called again.
    if (!injected) {
      injected = true;
      ((MessagingInjector) getComponent()).inject((MessagingService) this);
    }
    super.onCreate();
  }

}
