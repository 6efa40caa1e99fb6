package app.homepage;

import android.content.Context;

import com.dorravex.android.ui.LockoutActivity;

public class LockoutInjector implements f.b_2 {
  public final LockoutActivityBase activity;

  public LockoutInjector(LockoutActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public void a(Context context) {
    LockoutActivityBase activity = this.activity;
    if (!activity.injected) {
      activity.injected = true;
      ((LockoutActivityInjector) activity.c()).injectLockoutActivity((LockoutActivity) activity);
    }
  }
}
