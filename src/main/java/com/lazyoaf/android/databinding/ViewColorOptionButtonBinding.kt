/*
 * Binds the colour option swatch in the ViewBinding style: both inflate overloads end in bind,
 * which does the one lookup.
 */
package com.lazyoaf.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.lazyoaf.android.R

/**
 * The views of R.layout.view_color_option_button: the swatch image.
 */
class ViewColorOptionButtonBinding constructor(
    private val rootView: FrameLayout,
    @JvmField val buttonView: ImageView,
) : ViewBinding {

    /**
     * Narrowing the return type to FrameLayout spares callers a cast.
     */
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewColorOptionButtonBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewColorOptionButtonBinding {
            // Always inflating with attach false makes inflate return the layout's root, while
            // parent still supplies its layout params.
            val root = inflater.inflate(R.layout.view_color_option_button, parent, false)
            // Attaching here keeps root as the swatch layout rather than the parent; a null parent
            // skips it.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The root must be a FrameLayout, or the cast throws ClassCastException.
         */
        @JvmStatic
        fun bind(root: View): ViewColorOptionButtonBinding =
            ViewColorOptionButtonBinding(
                root as FrameLayout,
                root.findViewById(R.id.buttonView),
            )
    }
}
