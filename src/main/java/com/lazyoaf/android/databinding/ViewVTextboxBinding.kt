/*
 * Wraps an existing textbox view and finds its text and side-button row once. It has no inflate
 * and is not a ViewBinding.
 */
package com.lazyoaf.android.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lazyoaf.android.R

/**
 * The views of R.layout.view_v_textbox: the text and the row that holds the side buttons.
 */
class ViewVTextboxBinding private constructor(
    @JvmField val root: View,
    @JvmField val textBox: TextView,
    @JvmField val sideButtonsLayout: LinearLayout,
) {
    companion object {
        /**
         * Root is kept uncast, so any view type works.
         */
        @JvmStatic
        fun bind(root: View): ViewVTextboxBinding =
            ViewVTextboxBinding(root, root.findViewById(R.id.textBox), root.findViewById(R.id.sideButtonsLayout))
    }
}
