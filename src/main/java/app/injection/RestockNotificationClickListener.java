package app.injection;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.dorravex.android.ui.product.RestockNotificationBottomSheetActivity;

public final class RestockNotificationClickListener implements View.OnClickListener {
    public final int action;
    public final RestockNotificationBottomSheetActivity activity;

    public RestockNotificationClickListener(RestockNotificationBottomSheetActivity restockNotificationBottomSheetActivity, int action) {
        this.action = action;
        this.activity = restockNotificationBottomSheetActivity;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 closes the sheet; any other value starts the remove-all-notifications coroutine
        // in the activity's lifecycle scope.
        switch (this.action) {
            case 0:
                RestockNotificationBottomSheetActivity sheetActivity = this.activity;
                sheetActivity.finish();
                return;
            default:
                RestockNotificationBottomSheetActivity restockActivity = this.activity;
                // The coroutine is given the activity; it runs in the activity's lifecycle scope.
                LifecycleOwnerKt.getLifecycleScope(restockActivity).launchWhenCreated(
                        (scope, continuation) -> new RemoveAllNotificationsCoroutine(restockActivity).removeAll(continuation));
                return;
        }
    }
}
