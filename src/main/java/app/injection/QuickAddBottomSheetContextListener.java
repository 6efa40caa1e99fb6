package app.injection;

import android.content.Context;

import com.dorravex.android.ui.product.QuickAddBottomSheetActivity;

/**
 * Injects {@link QuickAddBottomSheetActivity} the first time a context becomes available.
 */
public class QuickAddBottomSheetContextListener implements f.b_2 {

  public final QuickAddBottomSheetHiltActivity activity;

  public QuickAddBottomSheetContextListener(QuickAddBottomSheetHiltActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(Context context) {
    // Guard so the activity is injected only on the first context-available callback, not again on
    // later ones.
    if (!this.activity.injected) {
      this.activity.injected = true;
      ((QuickAddBottomSheetComponent) this.activity.c()).injectQuickAddBottomSheet((QuickAddBottomSheetActivity) this.activity);
    }
  }
}
