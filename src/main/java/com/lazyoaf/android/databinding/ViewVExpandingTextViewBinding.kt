/*
 * Binds an expandable text block: a FrameLayout root over a ConstraintLayout with a title,
 * separator, body, a container for a web view and two icons. The binding toggles nothing itself.
 * It only exposes the views, so other code can act on them and place a web view in the container.
 * Build it through inflate or bind.
 */
package com.lazyoaf.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.lazyoaf.android.R

/**
 * The views of R.layout.view_v_expanding_text_view: the title, separator and body, and the container the web view is added to.
 * The title row also holds the expand and collapse icons that ClickHandler2 (kind 28) toggles.
 */
class ViewVExpandingTextViewBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val constraintLayout: ConstraintLayout,
    @JvmField val titleTextView: TextView,
    @JvmField val separator: View,
    @JvmField val bodyTextView: TextView,
    @JvmField val webViewContainer: FrameLayout,
    @JvmField val expandView: ImageView,
    @JvmField val collapseView: ImageView,
) : ViewBinding {

    /**
     * Narrows ViewBinding's View return type to FrameLayout, so callers can use the root as a
     * container without a cast.
     */
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewVExpandingTextViewBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewVExpandingTextViewBinding {
            val root = inflater.inflate(R.layout.view_v_expanding_text_view, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * All seven children are looked up once here. If a view's class differs from its field's
         * type, the cast fails at this point.
         */
        @JvmStatic
        fun bind(root: View): ViewVExpandingTextViewBinding =
            ViewVExpandingTextViewBinding(
                root as FrameLayout,
                root.findViewById(R.id.constraintLayout),
                root.findViewById(R.id.titleTextView),
                root.findViewById(R.id.separator),
                root.findViewById(R.id.bodyTextView),
                root.findViewById(R.id.webViewContainer),
                root.findViewById(R.id.expandView),
                root.findViewById(R.id.collapseView),
            )
    }
}
