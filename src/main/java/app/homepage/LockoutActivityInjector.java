/*
 * Declares the hook that injects dependencies into a LockoutActivity.
 */
package app.homepage;

import com.dorravex.android.ui.LockoutActivity;

public interface LockoutActivityInjector {
    void injectLockoutActivity(LockoutActivity activity);
}
