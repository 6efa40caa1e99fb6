/*
 * Injects a RestockNotificationHiltActivity's dependencies through its generated component once a
 * context becomes available.
 */
package app.injection;

import android.content.Context;

import com.dorravex.android.ui.product.RestockNotificationBottomSheetActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects {@link RestockNotificationBottomSheetActivity} the first time a context becomes available.
 */
public class RestockNotificationContextListener implements OnContextAvailableListener {

  public final RestockNotificationHiltActivity activity;

  public RestockNotificationContextListener(RestockNotificationHiltActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    // The flag is set before injecting, so later context callbacks skip injection. The cast to
    // RestockNotificationBottomSheetActivity throws for any other subclass.
    if (!activity.injected) {
      activity.injected = true;
      ((RestockNotificationComponent) activity.generatedComponent()).injectRestockNotification((RestockNotificationBottomSheetActivity) activity);
    }
  }
}
