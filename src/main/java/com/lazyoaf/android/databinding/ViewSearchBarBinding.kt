/*
 * Wraps an existing search bar view so its logo, query field, clear button and bookmarks button
 * are looked up once. It neither inflates anything nor implements ViewBinding.
 */
package com.lazyoaf.android.databinding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.dorravex.ui.views.BookmarkToolbarButtonView
import com.lazyoaf.android.R

/**
 * The views of R.layout.view_search_bar: the logo, the query field with its clear button, and the
 * bookmarks button beside them.
 */
class ViewSearchBarBinding private constructor(
    @JvmField val root: View,
    @JvmField val logoImageView: ImageView,
    @JvmField val searchQueryEditText: EditText,
    @JvmField val clearSearchButton: ImageView,
    @JvmField val bookmarkToolbarButtonView: BookmarkToolbarButtonView,
) {
    companion object {
        /**
         * Keeps root as a View without any cast, so any root type is accepted as long as the four
         * ids exist beneath it.
         */
        @JvmStatic
        fun bind(root: View): ViewSearchBarBinding = ViewSearchBarBinding(
            root,
            root.findViewById(R.id.logoImageView),
            root.findViewById(R.id.searchQueryEditText),
            root.findViewById(R.id.clearSearchButton),
            root.findViewById(R.id.bookmarkToolbarButtonView),
        )
    }
}
