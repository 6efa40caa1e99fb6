package app.homepage;

import android.content.Context;

import com.dorravex.android.ui.MainActivity;

public class MainActivityInjector implements f.b_2 {
  public final MainActivityBase activity;

  public MainActivityInjector(MainActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public void a(Context context) {
    MainActivityBase activity = this.activity;
    if (!activity.injected) {
      activity.injected = true;
      ((MainActivityInjector2) activity.c()).injectMainActivity((MainActivity) activity);
    }
  }
}
