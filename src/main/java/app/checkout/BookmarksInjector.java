package app.checkout;

import com.dorravex.android.ui.basket.BookmarksActivity;

/**
 * Component interface that injects dependencies into the bookmarks activity.
 */
public interface BookmarksInjector {

    void inject(BookmarksActivity activity);
}
