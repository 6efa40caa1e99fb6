/*
 * Binds a WebView for the product description inside a FrameLayout root. The binding loads no
 * content and configures nothing on the WebView; it only holds the reference. Create it with
 * inflate or bind.
 */
package com.lazyoaf.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.lazyoaf.android.R

/**
 * The views of R.layout.view_v_rich_product_description: the product description web view.
 */
class ViewVRichProductDescriptionBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val productDescriptionWebView: WebView,
) : ViewBinding {

    /**
     * Narrows getRoot to FrameLayout.
     */
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewVRichProductDescriptionBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewVRichProductDescriptionBinding {
            // attachToRoot stays false so the method returns the new frame. The parent, if any,
            // only provides layout params.
            val root = inflater.inflate(R.layout.view_v_rich_product_description, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ViewVRichProductDescriptionBinding =
            ViewVRichProductDescriptionBinding(
                root as FrameLayout,
                root.findViewById(R.id.productDescriptionWebView),
            )
    }
}
