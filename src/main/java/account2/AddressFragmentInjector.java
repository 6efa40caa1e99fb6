/*
 * Injects dependencies into an AccountHostFragment; BaseHiltFragment casts its component to this.
 */
package account2;

public interface AddressFragmentInjector {

     void injectAddressFragment( AccountHostFragment accountHostFragment);
}
