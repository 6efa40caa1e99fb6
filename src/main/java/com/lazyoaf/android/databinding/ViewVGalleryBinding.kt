/*
 * Binds the gallery: a FrameLayout root around a ConstraintLayout that holds a ViewPager, a
 * PageIndicatorView in its own frame, and a BookmarkView. The binding does not connect the pager
 * and the indicator. It only hands all five views to the code that uses them. Instances come from
 * inflate or bind.
 */
package com.lazyoaf.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.dorravex.ui.basket.BookmarkView
import com.lazyoaf.android.R
import com.rd.PageIndicatorView

/**
 * The views of R.layout.view_v_gallery: the image pager with its page indicator and the bookmark button.
 */
class ViewVGalleryBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val carouselLayout: ConstraintLayout,
    @JvmField val viewPager: ViewPager,
    @JvmField val pageIndicatorLayout: FrameLayout,
    @JvmField val pageIndicatorView: PageIndicatorView,
    @JvmField val bookmarkView: BookmarkView,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewVGalleryBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewVGalleryBinding {
            // Passing the parent lets the root frame take layout params the parent understands,
            // while attachToRoot false keeps the inflated frame as the return value.
            val root = inflater.inflate(R.layout.view_v_gallery, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ViewVGalleryBinding =
            ViewVGalleryBinding(
                root as FrameLayout,
                root.findViewById(R.id.carouselLayout),
                root.findViewById(R.id.viewPager),
                root.findViewById(R.id.pageIndicatorLayout),
                root.findViewById(R.id.pageIndicatorView),
                root.findViewById(R.id.bookmarkView),
            )
    }
}
