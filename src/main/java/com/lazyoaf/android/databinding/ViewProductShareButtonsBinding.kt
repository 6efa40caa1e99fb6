/*
 * Binds the share bar, a LinearLayout holding a bookmark view and a share image button. Unlike
 * most bindings here, its constructor is public, so code that already holds the three views can
 * build one without any lookup. Otherwise inflate and bind create it.
 */
package com.lazyoaf.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.dorravex.ui.basket.BookmarkView
import com.lazyoaf.android.R

/**
 * The views of R.layout.view_product_share_buttons: the bookmark and share buttons.
 */
class ViewProductShareButtonsBinding constructor(
    private val rootView: LinearLayout,
    @JvmField val bookmarkView: BookmarkView,
    @JvmField val shareButton: ImageView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewProductShareButtonsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewProductShareButtonsBinding {
            // The parent is passed only for layout params. Attaching happens afterwards, so this
            // method always returns the inflated bar itself.
            val root = inflater.inflate(R.layout.view_product_share_buttons, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ViewProductShareButtonsBinding =
            ViewProductShareButtonsBinding(
                root as LinearLayout,
                root.findViewById(R.id.bookmarkView),
                root.findViewById(R.id.shareButton),
            )
    }
}
