/*
 * On context availability, casts the generated component to SplashCallback and applies it to the
 * activity as a SplashActivity. The injected flag ensures this happens at most once.
 */
package app.homepage;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

import com.dorravex.android.ui.SplashActivity;

public class SplashActivityInjector implements OnContextAvailableListener {
  public final SplashActivityBase activity;

  public SplashActivityInjector(SplashActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    SplashActivityBase activity = this.activity;
    if (!activity.injected) {
      activity.injected = true;
      ((SplashCallback) activity.generatedComponent()).apply((SplashActivity) activity);
    }
  }
}
