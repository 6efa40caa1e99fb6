/*
 * Declares the injection entry point for a LoginFragment's dependencies.
 */
package app.login;

public interface ProfileFragmentInjector {
  void injectProfileFragment(LoginFragment loginFragment);
}
