package app.injection;

import com.dorravex.android.ui.product.RestockNotificationBottomSheetActivity;

/**
 * Injection component to inject {@link RestockNotificationBottomSheetActivity} with DI related dependencies.
 */
public interface RestockNotificationComponent {

    /**
     * Injects all the dependencies into {@link RestockNotificationBottomSheetActivity}.
     *
     * @param restockNotificationBottomSheetActivity {@link RestockNotificationBottomSheetActivity}
     */
    void injectRestockNotification(RestockNotificationBottomSheetActivity restockNotificationBottomSheetActivity);
}
