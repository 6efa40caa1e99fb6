package app.injection;

import com.dorravex.android.ui.product.QuickAddBottomSheetActivityV2;

/**
 * Injection component to inject {@link QuickAddBottomSheetActivityV2} with DI related dependencies.
 */
public interface QuickAddBottomSheetV2Component {

    /**
     * Injects all the dependencies into {@link QuickAddBottomSheetActivityV2}
     *
     * @param quickAddBottomSheetActivityV2 {@link QuickAddBottomSheetActivityV2}
     */
    void injectQuickAddBottomSheetV2(QuickAddBottomSheetActivityV2 quickAddBottomSheetActivityV2);
}
