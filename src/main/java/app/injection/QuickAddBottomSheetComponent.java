package app.injection;

import com.dorravex.android.ui.product.QuickAddBottomSheetActivity;

/**
 * Injection component to inject {@link QuickAddBottomSheetActivity} with DI related dependencies.
 */
public interface QuickAddBottomSheetComponent {

    /**
     * Injects all the dependencies into {@link QuickAddBottomSheetActivity}
     *
     * @param quickAddBottomSheetActivity {@link QuickAddBottomSheetActivity}
     */
    void injectQuickAddBottomSheet(QuickAddBottomSheetActivity quickAddBottomSheetActivity);
}
