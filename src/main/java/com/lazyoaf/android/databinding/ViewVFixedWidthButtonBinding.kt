/*
 * Binds a single StyledButton inside a FrameLayout root and gives callers the button as a field.
 * Instances come from the inflate overloads or from bind on a view inflated elsewhere.
 */
package com.lazyoaf.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.dorravex.ui.views.StyledButton
import com.lazyoaf.android.R

/**
 * The views of R.layout.view_v_fixed_width_button: the configured button.
 */
class ViewVFixedWidthButtonBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val styledButton: StyledButton,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewVFixedWidthButtonBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewVFixedWidthButtonBinding {
            val root = inflater.inflate(R.layout.view_v_fixed_width_button, parent, false)
            // The safe call skips the add when no parent was given. Asking for attachment without
            // a parent therefore returns an unattached root instead of failing.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ViewVFixedWidthButtonBinding =
            ViewVFixedWidthButtonBinding(
                root as FrameLayout,
                root.findViewById(R.id.styledButton),
            )
    }
}
