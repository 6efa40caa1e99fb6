/*
 * Component entry point that injects fields into the bookmark variant bottom-sheet activity.
 */
package app.bookmarks;

import com.dorravex.android.ui.bookmarks.BookmarkVariantBottomSheetActivity;

public interface BookmarkVariantActivityInjector 
{

    public abstract void injectActivity(BookmarkVariantBottomSheetActivity activity);
}
