/*
 * Injection hook for AccountDetailsFragment2, used by HiltActivityScopedFragment's component.
 */
package app.account.details;

public interface ActivityInjector {
    void injectActivity(AccountDetailsFragment2 activity);
}
