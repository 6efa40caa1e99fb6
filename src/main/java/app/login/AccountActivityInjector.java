/*
 * Declares the single method through which a WelcomeFragment receives its injected dependencies.
 */
package app.login;

public interface AccountActivityInjector {
  void injectAccountActivity(WelcomeFragment welcomeFragment);
}
