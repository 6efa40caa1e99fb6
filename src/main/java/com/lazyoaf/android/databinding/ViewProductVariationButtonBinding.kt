/*
 * Carries ten views of a variation button as plain public fields, filled by whoever calls the
 * public constructor. It has no inflate or bind and does not implement ViewBinding.
 */
package com.lazyoaf.android.databinding

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The views of R.layout.view_product_variation_button (ProductVariationButton binds them itself).
 */
class ViewProductVariationButtonBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val buttonView: Button,
    @JvmField val disabledOverlayImageView: ImageView,
    @JvmField val disabledOverlayImageViewLayout: FrameLayout,
    @JvmField val imageEnd: ImageView,
    @JvmField val imageStart: ImageView,
    @JvmField val productVariationButtonInnerLayout: LinearLayout,
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val titleTextView: TextView,
    @JvmField val underlayImageView: ImageView,
) {
    /**
     * Returns the root field as a plain View. It is a different object from rootLayout unless the
     * caller passes the same view for both.
     */
    fun getRoot(): View = root
}
