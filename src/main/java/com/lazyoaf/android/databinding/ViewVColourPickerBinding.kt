/*
 * Binds a colour picker laid out as a LinearLayout. The swatch row and the name text are found by
 * id, and callers reach them through the public fields. Instances come only from inflate or bind,
 * because the constructor is private.
 */
package com.lazyoaf.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lazyoaf.android.R

/**
 * The views of R.layout.view_v_colour_picker: the swatch row and the selected colour's name; the root is rootLayout.
 */
class ViewVColourPickerBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val rootLayout: LinearLayout,
    @JvmField val horizontalLayout: LinearLayout,
    @JvmField val selectedColorNameTextView: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewVColourPickerBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewVColourPickerBinding {
            val root = inflater.inflate(R.layout.view_v_colour_picker, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * findViewById also matches the view it is called on, so rootLayout can resolve to the
         * same object as the cast root.
         */
        @JvmStatic
        fun bind(root: View): ViewVColourPickerBinding =
            ViewVColourPickerBinding(
                root as LinearLayout,
                root.findViewById(R.id.rootLayout),
                root.findViewById(R.id.horizontalLayout),
                root.findViewById(R.id.selectedColorNameTextView),
            )
    }
}
