/*
 * Cast target for the generated component; the view base class calls it once to inject a
 * BookmarkToolbarButtonView.
 */
package app.product.ui2;

import com.dorravex.ui.views.BookmarkToolbarButtonView;

public interface BookmarkToolbarButtonInjector {
    void injectBookmarkToolbarButton(BookmarkToolbarButtonView bookmarkToolbarButtonView);
}
