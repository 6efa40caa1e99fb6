/*
 * Injects a HiltLoginActivity, as a LoginActivity, when its context first becomes available. Later
 * callbacks do nothing once the injected flag is set.
 */
package app.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dorravex.android.ui.login.LoginActivity;

public class LoginContextListener implements OnContextAvailableListener {
    public final HiltLoginActivity activity;

    public LoginContextListener(HiltLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        HiltLoginActivity loginActivity = this.activity;
        if (!loginActivity.injected) {
            // The flag is raised before injecting, which keeps injection to a single run.
            loginActivity.injected = true;
            ((LoginActivityInjector) loginActivity.generatedComponent()).inject((LoginActivity) loginActivity);
        }
    }
}
