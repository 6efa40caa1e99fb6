/*
 * Injects a QuickAddBottomSheetV2HiltActivity's dependencies through its generated component once
 * a context becomes available.
 */
package app.injection;

import android.content.Context;

import com.dorravex.android.ui.product.QuickAddBottomSheetActivityV2;
import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects {@link QuickAddBottomSheetActivityV2} the first time a context becomes available.
 */
public class QuickAddBottomSheetV2ContextListener implements OnContextAvailableListener {

  public final QuickAddBottomSheetV2HiltActivity activity;

  public QuickAddBottomSheetV2ContextListener(QuickAddBottomSheetV2HiltActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    // The flag is set before injecting, so later context callbacks skip injection. The cast to
    // QuickAddBottomSheetActivityV2 throws for any other subclass.
    if (!this.activity.injected) {
      this.activity.injected = true;
      ((QuickAddBottomSheetV2Component) this.activity.generatedComponent()).injectQuickAddBottomSheetV2((QuickAddBottomSheetActivityV2) this.activity);
    }
  }
}
