/*
 * Performs the one-time dependency injection of its activity when androidx reports that the
 * activity's context is available.
 */
package app.checkout2;

import android.content.Context;

import com.dorravex.android.ui.webview.CheckoutWebViewActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public class CheckoutContextListener implements OnContextAvailableListener {

  public final CheckoutWebViewActivityBase activity;

  public CheckoutContextListener(CheckoutWebViewActivityBase activity) {
    this.activity = activity;
  }


  @Override
  public void onContextAvailable(Context context) {
    if (!activity.injected) {
      // The flag is set before injecting, so a repeated dispatch skips injection. The cast needs
      // the concrete checkout activity subclass.
      activity.injected = true;
      ((CheckoutWebViewInjector) activity.generatedComponent()).inject((CheckoutWebViewActivity) activity);
    }

  }
}
