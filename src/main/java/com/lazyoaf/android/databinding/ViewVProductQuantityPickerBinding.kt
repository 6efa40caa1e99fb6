/*
 * Binds the quantity row: a FrameLayout root with a LinearLayout holding a QuantityPickerView and
 * a VennButton. The binding only exposes these views; reading the quantity and handling the button
 * are left to its users. It is created by the inflate overloads or by bind on an existing view.
 */
package com.lazyoaf.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.dorravex.ui.basket.QuantityPickerView
import com.dorravex.ui.views.VennButton
import com.lazyoaf.android.R

/**
 * The views of R.layout.view_v_product_quantity_picker: the quantity picker and the add to bag button.
 */
class ViewVProductQuantityPickerBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val productQuantityPickerLayout: LinearLayout,
    @JvmField val quantityPickerView: QuantityPickerView,
    @JvmField val addToBagButton: VennButton,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewVProductQuantityPickerBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewVProductQuantityPickerBinding {
            val root = inflater.inflate(R.layout.view_v_product_quantity_picker, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Root must be a FrameLayout, and the two ids must name a QuantityPickerView and a
         * VennButton, or the casts here throw ClassCastException.
         */
        @JvmStatic
        fun bind(root: View): ViewVProductQuantityPickerBinding =
            ViewVProductQuantityPickerBinding(
                root as FrameLayout,
                root.findViewById(R.id.productQuantityPickerLayout),
                root.findViewById(R.id.quantityPickerView),
                root.findViewById(R.id.addToBagButton),
            )
    }
}
