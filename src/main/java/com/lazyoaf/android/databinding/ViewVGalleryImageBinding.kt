/*
 * Binds one gallery page, an ImageView inside a FrameLayout. The constructor is public, so a page
 * can also be wrapped directly; otherwise inflate or bind build it after finding the image by id.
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
 * The views of R.layout.view_v_gallery_image: the gallery page's image.
 */
class ViewVGalleryImageBinding constructor(
    private val rootView: FrameLayout,
    @JvmField val imageView: ImageView,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * With a null parent, the inflater ignores the root element's layout attributes, so
         * whoever adds the page later must supply layout params.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewVGalleryImageBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewVGalleryImageBinding {
            val root = inflater.inflate(R.layout.view_v_gallery_image, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ViewVGalleryImageBinding =
            ViewVGalleryImageBinding(
                root as FrameLayout,
                root.findViewById(R.id.imageView),
            )
    }
}
