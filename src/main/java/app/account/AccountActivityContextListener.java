/*
 * Injects an AccountActivityBase the first time its context becomes available. It casts the
 * activity's component to AccountActivityInjector and the activity itself to AccountActivity, so
 * the instance passed in has to be an AccountActivity.
 */
package app.account;

import android.content.Context;

import com.dorravex.android.ui.account.AccountActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public class AccountActivityContextListener implements OnContextAvailableListener {
    public final AccountActivityBase activity;

    public AccountActivityContextListener(AccountActivityBase activity) {
        this.activity = activity;
    }

    /** Injects the activity once, the first time a context is available. */
    @Override
    public void onContextAvailable(Context context) {
        AccountActivityBase activity = this.activity;
        if (!activity.injected) {
            // The flag is set before injection, so a later context callback skips the block even
            // if the inject call throws.
            activity.injected = true;
            ((AccountActivityInjector) activity.generatedComponent()).inject((AccountActivity) activity);
        }
    }
}
