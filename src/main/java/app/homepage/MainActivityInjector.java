/*
 * When the context becomes available, injects the activity as a MainActivity through its generated
 * component. Setting the injected flag first keeps later callbacks from injecting again.
 */
package app.homepage;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

import com.dorravex.android.ui.MainActivity;

public class MainActivityInjector implements OnContextAvailableListener {
  public final MainActivityBase activity;

  public MainActivityInjector(MainActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    MainActivityBase activity = this.activity;
    if (!activity.injected) {
      activity.injected = true;
      ((MainActivityInjector2) activity.generatedComponent()).injectMainActivity((MainActivity) activity);
    }
  }
}
