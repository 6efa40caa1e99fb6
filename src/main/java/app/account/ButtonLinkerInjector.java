package app.account;

/**
 * Injects the members of an {@link AccountCreditFragment}.
 */
public interface ButtonLinkerInjector {
    /**
     * Fills the credit fragment's injected members.
     */
    void inject(AccountCreditFragment fragment);
}
