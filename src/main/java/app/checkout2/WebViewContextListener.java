package app.checkout2;

import android.content.Context;

import com.dorravex.android.ui.webview.WebViewActivity;

/**
 * Injects WebViewActivity once, when its context first becomes available.
 */
public class WebViewContextListener implements f.b_2 {

  public final WebViewActivityBase activity;

  public WebViewContextListener(WebViewActivityBase activity) {
    this.activity = activity;
  }


  @Override
  public void a(Context context) {
    // Ensures that repeated context callbacks do not inject a second time.
    if (!activity.injected) {
      activity.injected = true;
      ((WebViewInjector) activity.c()).inject((WebViewActivity) activity);
    }

  }
}
