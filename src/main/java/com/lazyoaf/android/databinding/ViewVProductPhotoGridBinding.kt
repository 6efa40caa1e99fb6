/*
 * Binds a grid of four ImageViews inside a ConstraintLayout under a FrameLayout root. The slots
 * are separate fields numbered one to four, so code that fills them addresses each by name rather
 * than by index. The binding itself loads no images. Instances come from inflate or bind.
 */
package com.lazyoaf.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.lazyoaf.android.R

/**
 * The views of R.layout.view_v_product_photo_grid: the four photo slots.
 */
class ViewVProductPhotoGridBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val constraintLayout: ConstraintLayout,
    @JvmField val imageView1: ImageView,
    @JvmField val imageView2: ImageView,
    @JvmField val imageView3: ImageView,
    @JvmField val imageView4: ImageView,
) : ViewBinding {

    /**
     * Returns the outer FrameLayout, not the ConstraintLayout that holds the images.
     */
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewVProductPhotoGridBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewVProductPhotoGridBinding {
            val root = inflater.inflate(R.layout.view_v_product_photo_grid, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Casts the root, then finds the inner layout and the four slots by their ids.
         */
        @JvmStatic
        fun bind(root: View): ViewVProductPhotoGridBinding =
            ViewVProductPhotoGridBinding(
                root as FrameLayout,
                root.findViewById(R.id.constraintLayout),
                root.findViewById(R.id.imageView1),
                root.findViewById(R.id.imageView2),
                root.findViewById(R.id.imageView3),
                root.findViewById(R.id.imageView4),
            )
    }
}
