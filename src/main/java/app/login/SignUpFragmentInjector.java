/*
 * Declares the injection entry point for a CustomerRegistrationFragment's dependencies.
 */
package app.login;

public interface SignUpFragmentInjector {
  void injectSignUpFragment(CustomerRegistrationFragment customerRegistrationFragment);
}
