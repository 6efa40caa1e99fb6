/*
 * Injection hook for AccountDetailsFragment, used by HiltBaseFragment's component.
 */
package app.account.details;

public interface ProfileFragmentInjector {
    void injectProfileFragment(AccountDetailsFragment fragment);
}
