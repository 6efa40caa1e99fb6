/*
 * Context-available callback that injects a LockoutActivity through its generated component at
 * most once, since the injected flag is set before injecting. It casts the activity, so it only
 * works on a LockoutActivity.
 */
package app.homepage;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

import com.dorravex.android.ui.LockoutActivity;

public class LockoutInjector implements OnContextAvailableListener {
  public final LockoutActivityBase activity;

  public LockoutInjector(LockoutActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    LockoutActivityBase activity = this.activity;
    if (!activity.injected) {
      activity.injected = true;
      ((LockoutActivityInjector) activity.generatedComponent()).injectLockoutActivity((LockoutActivity) activity);
    }
  }
}
