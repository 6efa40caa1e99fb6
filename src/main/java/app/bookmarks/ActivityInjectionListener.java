/*
 * Runs field injection for an activity once its context becomes available, using the activity's
 * flag so the injection happens at most once per activity instance.
 */
package app.bookmarks;

import android.content.Context;

import com.dorravex.android.ui.bookmarks.BookmarkVariantBottomSheetActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

// Listener class for handling context availability
public class ActivityInjectionListener implements OnContextAvailableListener {
    public final InjectableActivity activity;

    public ActivityInjectionListener(InjectableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before injecting, so a repeated callback skips this block.
        if (!activity.injected) {
            activity.injected = true;
            // Both casts throw ClassCastException unless the activity is a
            // BookmarkVariantBottomSheetActivity whose component implements
            // BookmarkVariantActivityInjector.
            BookmarkVariantActivityInjector injector = (BookmarkVariantActivityInjector) activity.generatedComponent();
            injector.injectActivity((BookmarkVariantBottomSheetActivity) activity);
        }
    }
}
