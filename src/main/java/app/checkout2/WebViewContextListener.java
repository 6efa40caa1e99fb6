/*
 * Injects its activity's dependencies once, when androidx reports the activity's context as
 * available.
 */
package app.checkout2;

import android.content.Context;

import com.dorravex.android.ui.webview.WebViewActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public class WebViewContextListener implements OnContextAvailableListener {

  public final WebViewActivityBase activity;

  public WebViewContextListener(WebViewActivityBase activity) {
    this.activity = activity;
  }


  @Override
  public void onContextAvailable(Context context) {
    if (!activity.injected) {
      // Set ahead of the call, so later dispatches skip. The activity must be the concrete web
      // view activity for the cast.
      activity.injected = true;
      ((WebViewInjector) activity.generatedComponent()).inject((WebViewActivity) activity);
    }

  }
}
