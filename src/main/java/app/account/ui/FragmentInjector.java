/*
 * Injection entry point; HiltBaseFragment casts its component to this type.
 */
package app.account.ui;

public interface FragmentInjector {
    void inject(AccountFragment accountFragment);
}
