/*
 * FirebaseMessagingService base that creates its Hilt ServiceComponentManager on first use. In
 * onCreate it injects itself once, as a MessagingService, through that component before calling
 * super.onCreate.
 */
package app.core;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.dorravex.android.application.MessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {

  public volatile ServiceComponentManager componentHolder;

  // lock object
  public final Object lock = new Object();;

  @Override
  public final Object generatedComponent() {
    // This is double-checked locking: the volatile field lets the unlocked read see a fully built
    // manager, and the second check under the lock keeps two threads from creating two managers.
    if (componentHolder == null) {
      synchronized (lock) {
        if (componentHolder == null) {
          componentHolder = new ServiceComponentManager(this);
        }
      }
    }
    return componentHolder.generatedComponent();
  }

  public boolean injected = false;

  @Override
  public void onCreate() {
    if (!injected) {
      injected = true;
      ((MessagingInjector) generatedComponent()).inject((MessagingService) this);
    }
    super.onCreate();
  }

}
