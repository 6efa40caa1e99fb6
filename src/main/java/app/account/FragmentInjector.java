package app.account;

/**
 * Injects the members of an {@link AddressesFragment}.
 */
public interface FragmentInjector {
    /**
     * Fills the addresses fragment's injected members.
     */
    void inject(AddressesFragment fragment);
}
