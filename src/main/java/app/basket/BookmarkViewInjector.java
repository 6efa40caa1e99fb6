/*
 * Injection entry point that the Hilt component implements for BookmarkView.
 */
package app.basket;

import com.dorravex.ui.basket.BookmarkView;

public interface BookmarkViewInjector {

    void inject(BookmarkView bookmarkView);
}
