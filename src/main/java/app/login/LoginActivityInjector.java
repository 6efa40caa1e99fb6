/*
 * Injection entry point that fills a LoginActivity's dependencies.
 */
package app.login;

import com.dorravex.android.ui.login.LoginActivity;

public interface LoginActivityInjector {

  void inject(LoginActivity activity);
}
