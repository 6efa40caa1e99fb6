package app.account;

import com.dorravex.android.ui.account.AccountActivity;

/**
 * Injects the members of an {@link AccountActivity}.
 */
public interface AccountActivityInjector {
    /**
     * Fills the activity's injected members.
     */
    void inject(AccountActivity activity);
}
