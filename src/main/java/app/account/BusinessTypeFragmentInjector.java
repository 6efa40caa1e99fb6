package app.account;

/** Injects the members of a {@link BusinessRegistrationFragment}. */
public interface BusinessTypeFragmentInjector {
  /**
   * Fills the fragment's injected members.
   */
  void inject(BusinessRegistrationFragment fragment);
}
