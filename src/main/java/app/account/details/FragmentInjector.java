/*
 * Injection hook for AccountDetailsContainerFragment, used by HiltFragment's component.
 */
package app.account.details;

public interface FragmentInjector {
    void injectFragment(AccountDetailsContainerFragment fragment);
}
