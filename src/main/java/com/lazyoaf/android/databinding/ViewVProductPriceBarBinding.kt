/*
 * Binds the price bar: a FrameLayout root around a LinearLayout with four TextViews. It sets no
 * text and changes no visibility; it only gives callers the views. Build it with inflate, which
 * ends in bind, or call bind on a view inflated elsewhere.
 */
package com.lazyoaf.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lazyoaf.android.R

/**
 * The views of R.layout.view_v_product_price_bar: the price, sale price, original price and discount texts.
 */
class ViewVProductPriceBarBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val layout: LinearLayout,
    @JvmField val priceTextView: TextView,
    @JvmField val salePriceTextView: TextView,
    @JvmField val originalPriceTextView: TextView,
    @JvmField val discountAmountTextView: TextView,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewVProductPriceBarBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewVProductPriceBarBinding {
            // Inflation never attaches by itself. The add below happens only when attachToParent
            // is true and the parent is non-null, and either way the bar's own root is returned.
            val root = inflater.inflate(R.layout.view_v_product_price_bar, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ViewVProductPriceBarBinding =
            ViewVProductPriceBarBinding(
                root as FrameLayout,
                root.findViewById(R.id.layout),
                root.findViewById(R.id.priceTextView),
                root.findViewById(R.id.salePriceTextView),
                root.findViewById(R.id.originalPriceTextView),
                root.findViewById(R.id.discountAmountTextView),
            )
    }
}
