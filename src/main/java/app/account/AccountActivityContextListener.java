package app.account;

import android.content.Context;

import com.dorravex.android.ui.account.AccountActivity;

/**
 * Context listener that runs injection for its activity.
 */
public class AccountActivityContextListener implements f.b_2 {
    public final AccountActivityBase activity;

    public AccountActivityContextListener(AccountActivityBase activity) {
        this.activity = activity;
    }

    /** Injects the activity once, the first time a context is available. */
    @Override
    public void a(Context context) {
        AccountActivityBase activity = this.activity;
        // The flag makes injection run once even if a context becomes available again.
        if (!activity.injected) {
            activity.injected = true;
            ((AccountActivityInjector) activity.c()).inject((AccountActivity) activity);
        }
    }
}
