package com.lazyoaf.android.databinding

import android.widget.RelativeLayout

/**
 * The views of R.layout.googlepay_button, whose root is the button itself.
 */
class GooglepayButtonBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val button: RelativeLayout,
)
