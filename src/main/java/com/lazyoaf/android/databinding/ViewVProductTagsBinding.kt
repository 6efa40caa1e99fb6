/*
 * Binds the tag strip, a FrameLayout root holding one LinearLayout. The binding exposes that row
 * and adds nothing to it itself.
 */
package com.lazyoaf.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.lazyoaf.android.R

/**
 * The views of R.layout.view_v_product_tags: the row the tags are added to.
 */
class ViewVProductTagsBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val tagLayout: LinearLayout,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * Passes a null parent, so the inflater ignores the root's layout attributes.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewVProductTagsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewVProductTagsBinding {
            val root = inflater.inflate(R.layout.view_v_product_tags, parent, false)
            if (attachToParent) parent?.addView(root)
            // Binding the root that was just inflated keeps inflate and bind on the same lookup
            // path, so both produce identical bindings.
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ViewVProductTagsBinding =
            ViewVProductTagsBinding(
                root as FrameLayout,
                root.findViewById(R.id.tagLayout),
            )
    }
}
