/*
 * Application base whose Hilt ApplicationComponentManager gets its component from a supplier that
 * builds an AppComponent. generatedComponent returns that component, and onCreate injects the
 * application through it as an ApplicationInjector before calling super.onCreate.
 */
package app.core;

import android.app.Application;

import com.dorravex.android.application.MainApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {

  public final ApplicationComponentManager componentHolder=new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // The cast throws ClassCastException unless the running application is a MainApplication.
      return new AppComponent((MainApplication) BaseApplication.this);
    }
  });

  @Override
  public final Object generatedComponent() {
    return componentHolder.generatedComponent();
  }

  @Override
  public void onCreate() {
    ((ApplicationInjector) componentHolder.generatedComponent()).inject((MainApplication) this);
    super.onCreate();
  }

}
