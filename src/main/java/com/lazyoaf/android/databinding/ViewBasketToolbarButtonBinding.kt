package com.lazyoaf.android.databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/**
 * The views of R.layout.view_basket_toolbar_button, whose root is also the button's layout: the
 * basket icon and the count badge with its text.
 */
class ViewBasketToolbarButtonBinding(
    @JvmField val root: FrameLayout,
    @JvmField val basketButton: ImageView,
    @JvmField val basketToolbarButtonLayout: FrameLayout,
    @JvmField val notificationsNumberLayout: FrameLayout,
    @JvmField val notificationsNumberTextView: TextView,
)
