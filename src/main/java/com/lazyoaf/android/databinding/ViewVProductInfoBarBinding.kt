/*
 * Binds the product info bar, a LinearLayout root with three TextViews and a
 * ProductShareButtonsView. The binding finds these views once and exposes them as public fields;
 * filling in prices or the sold-out text is left to its users. Instances come from either inflate
 * overload, which both finish in bind, or from bind directly.
 */
package com.lazyoaf.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dorravex.ui.modular.product.ProductShareButtonsView
import com.lazyoaf.android.R

/**
 * The views of R.layout.view_v_product_info_bar: the price, original price and sold-out texts beside the share buttons.
 */
class ViewVProductInfoBarBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val priceTextView: TextView,
    @JvmField val originalPriceTextView: TextView,
    @JvmField val soldOutTextView: TextView,
    @JvmField val productShareButtonsView: ProductShareButtonsView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewVProductInfoBarBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewVProductInfoBarBinding {
            val root = inflater.inflate(R.layout.view_v_product_info_bar, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Each lookup is cast to its field's class, so the share buttons id must belong to a
         * ProductShareButtonsView or binding fails.
         */
        @JvmStatic
        fun bind(root: View): ViewVProductInfoBarBinding =
            ViewVProductInfoBarBinding(
                root as LinearLayout,
                root.findViewById(R.id.priceTextView),
                root.findViewById(R.id.originalPriceTextView),
                root.findViewById(R.id.soldOutTextView),
                root.findViewById(R.id.productShareButtonsView),
            )
    }
}
