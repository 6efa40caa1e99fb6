/*
 * Wraps one variation row so its seven child views are found by id once and then read through
 * public fields. Both inflate overloads end in bind, which can also wrap a row inflated elsewhere.
 */
package com.lazyoaf.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.blackcat.currencyedittext.CurrencyEditText
import com.dorravex.ui.basket.QuantityPickerView
import com.lazyoaf.android.R

/**
 * The views of R.layout.view_multi_bid_variation: one variation's image, title, quantity picker, bid amount and the bid-too-low message.
 */
class ViewMultiBidVariationBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val constraintLayout: ConstraintLayout,
    @JvmField val imageView: ImageView,
    @JvmField val title: TextView,
    @JvmField val quantityPicker: QuantityPickerView,
    @JvmField val currencyEditText: CurrencyEditText,
    @JvmField val bidTooLowTextView: TextView,
    @JvmField val bottomBarrier: Barrier,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewMultiBidVariationBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewMultiBidVariationBinding {
            val root = inflater.inflate(R.layout.view_multi_bid_variation, parent, false)
            // Adding the row by hand only when asked keeps the return value as the new row. With
            // attachToParent true and a null parent, the row is simply left unattached.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Looks up each child by id beneath root. A root that is not a FrameLayout throws
         * ClassCastException. Each generic lookup is cast to its field's class, so if a view's
         * type changes in the layout, binding fails here.
         */
        @JvmStatic
        fun bind(root: View): ViewMultiBidVariationBinding =
            ViewMultiBidVariationBinding(
                root as FrameLayout,
                root.findViewById(R.id.constraintLayout),
                root.findViewById(R.id.imageView),
                root.findViewById(R.id.title),
                root.findViewById(R.id.quantityPicker),
                root.findViewById(R.id.currencyEditText),
                root.findViewById(R.id.bidTooLowTextView),
                root.findViewById(R.id.bottomBarrier),
            )
    }
}
