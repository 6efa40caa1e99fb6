/*
 * Injects dependencies into an AccountFragment2; BaseHiltChildFragment casts its component to
 * this.
 */
package account2;

public interface BaseHiltFragmentInjector {

     void injectBaseFragment( AccountFragment2 accountHostFragment);
}
