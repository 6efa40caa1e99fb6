/*
 * Toolbar bookmark button that inflates its icon, shows it only when StoreConfig's
 * bookmarksEnabled flag is set, and sends clicks to an ActionClickListener that wraps this view.
 */
package com.dorravex.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBindings
import com.lazyoaf.android.R
import app.config.StoreConfig
import javax.inject.Inject
import app.injection.ActionClickListener
import app.ui.util.BasketDialogListener
import app.product.ui2.AbstractBookmarkToolbarButton

class BookmarkToolbarButtonView(context: Context, attrs: AttributeSet?) :
    AbstractBookmarkToolbarButton(context, attrs, 0, 0) {

    /**
     * Read inside init, so it must be injected before init runs or access throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var vennConfig: StoreConfig
    @Inject
    lateinit var router: BasketDialogListener

    companion object {
        const val defaultMode = 0
    }

    init {
        // Inflate
        val view = LayoutInflater.from(context).inflate(R.layout.view_bookmark_toolbar_button, null, false)
        val bookmarkButton = ViewBindings.findChildViewById<ImageView>(view, R.id.bookmarkButton)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bookmarkButton))
        val frameLayout = view as FrameLayout
        addView(frameLayout)

        // Get config
        if (!vennConfig.infoConfig.bookmarksEnabled) {
            // Visibility is decided once, at construction, so a later change to the flag is not
            // reflected.
            frameLayout.visibility = View.GONE
        } else {
            frameLayout.visibility = View.VISIBLE
        }
        // Setup listener
        bookmarkButton.setOnClickListener(ActionClickListener(this))
    }
}
