/*
 * Declares the call BaseApplication.onCreate makes to inject the MainApplication.
 */
package app.core;

import com.dorravex.android.application.MainApplication;

public interface ApplicationInjector {

  public void inject(MainApplication app);

}
