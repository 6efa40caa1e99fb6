/*
 * Declares the injection entry point for a BusinessRegistrationFragment's dependencies.
 */
package app.login;

public interface BranchFragmentInjector {
  void injectBranchFragment(BusinessRegistrationFragment businessRegistrationFragment);
}
