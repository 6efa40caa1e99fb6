/*
 * Component entry point that InjectableFrameLayout casts to for injecting a bookmark row view.
 */
package app.bookmarks;

import com.dorravex.android.ui.bookmarks.BookmarkWithVariationView;

public interface BookmarkViewInjector 
{

    public abstract void injectBookmarkView(BookmarkWithVariationView bookmarkWithVariationView);
}
