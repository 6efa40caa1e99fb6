/*
 * Binds the multi-bid picker: a LinearLayout root with an inner LinearLayout for variation rows
 * and a button. The binding adds no rows and sets no listeners; it only holds the references.
 */
package com.lazyoaf.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.lazyoaf.android.R

/**
 * The views of R.layout.view_v_multi_bid_picker: the variation rows and the place bid button.
 */
class ViewVMultiBidPickerBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val variationsLayout: LinearLayout,
    @JvmField val placeBidButton: Button,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewVMultiBidPickerBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewVMultiBidPickerBinding {
            // Inflating with attachToRoot false returns the picker's root rather than the parent.
            val root = inflater.inflate(R.layout.view_v_multi_bid_picker, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Casts root to LinearLayout, then finds the row container and the button by id. Both
         * lookups search the whole subtree.
         */
        @JvmStatic
        fun bind(root: View): ViewVMultiBidPickerBinding =
            ViewVMultiBidPickerBinding(
                root as LinearLayout,
                root.findViewById(R.id.variationsLayout),
                root.findViewById(R.id.placeBidButton),
            )
    }
}
