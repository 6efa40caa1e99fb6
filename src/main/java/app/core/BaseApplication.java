package app.core;

import android.app.Application;

import com.dorravex.android.application.MainApplication;

import components.ComponentProvider;
import managers.ApplicationComponentManager;
import managers.ComponentSupplier;

public abstract class BaseApplication extends Application implements ComponentProvider {

  public final ApplicationComponentManager componentHolder=new ApplicationComponentManager(new ComponentSupplier() {});;

  @Override
  public final Object getComponent() {
    return componentHolder.getComponent();
  }

  @Override
  public void onCreate() {
    ((ApplicationInjector) componentHolder.getComponent()).inject((MainApplication) this);
    super.onCreate();
  }

}
