/*
 * Binds a tag cell, a LinearLayout holding an image and a text, so callers reach both through
 * public fields instead of repeated lookups. The one-argument inflate passes a null parent, and
 * then the inflater drops the layout attributes of the root element.
 */
package com.lazyoaf.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lazyoaf.android.R

/**
 * The views of R.layout.view_product_cell_tag: the tag's image and text.
 */
class ViewProductCellTagBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val tagImageView: ImageView,
    @JvmField val cellTagTextView: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewProductCellTagBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewProductCellTagBinding {
            val root = inflater.inflate(R.layout.view_product_cell_tag, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Casts root to LinearLayout and finds both children by id; calling it on another layout's
         * view throws.
         */
        @JvmStatic
        fun bind(root: View): ViewProductCellTagBinding =
            ViewProductCellTagBinding(
                root as LinearLayout,
                root.findViewById(R.id.tagImageView),
                root.findViewById(R.id.cellTagTextView),
            )
    }
}
