package app.homepage;

import android.content.Context;

import com.dorravex.android.ui.SplashActivity;

public class SplashActivityInjector implements f.b_2 {
  public final SplashActivityBase activity;

  public SplashActivityInjector(SplashActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public void a(Context context) {
    SplashActivityBase activity = this.activity;
    if (!activity.injected) {
      activity.injected = true;
      ((SplashCallback) activity.c()).apply((SplashActivity) activity);
    }
  }
}
