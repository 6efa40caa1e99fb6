/*
 * Injects dependencies into an AccountFragment; BaseHiltListFragment casts its component to this.
 */
package account2;

public interface AddressFragmentHostInjector {

     void injectAddressFragmentHost( AccountFragment accountHostFragment);
}
