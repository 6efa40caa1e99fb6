/*
 * Injects a QuickAddBottomSheetHiltActivity's dependencies through its generated component once a
 * context becomes available.
 */
package app.injection;

import android.content.Context;

import com.dorravex.android.ui.product.QuickAddBottomSheetActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects {@link QuickAddBottomSheetActivity} the first time a context becomes available.
 */
public class QuickAddBottomSheetContextListener implements OnContextAvailableListener {

  public final QuickAddBottomSheetHiltActivity activity;

  public QuickAddBottomSheetContextListener(QuickAddBottomSheetHiltActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    // The flag is set before injecting, so later context callbacks skip injection. The cast to
    // QuickAddBottomSheetActivity throws for any other subclass.
    if (!this.activity.injected) {
      this.activity.injected = true;
      ((QuickAddBottomSheetComponent) this.activity.generatedComponent()).injectQuickAddBottomSheet((QuickAddBottomSheetActivity) this.activity);
    }
  }
}
