package app.injection;

import android.view.View;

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
        // on the scope from s1.m_2.f.
        switch (this.action) {
            case 0:
                RestockNotificationBottomSheetActivity sheetActivity = this.activity;
                sheetActivity.finish();
                return;
            default:
                RestockNotificationBottomSheetActivity restockActivity = this.activity;
                // The coroutine is given the activity and a null second argument; it runs on the
                // scope returned for this activity.
                s1.m_2.f(restockActivity).c(new RemoveAllNotificationsCoroutine(restockActivity, null));
                return;
        }
    }
}
