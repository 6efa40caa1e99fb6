/*
 * Frame that hosts the inflated googlepay_button layout and sends click listeners to the bound
 * button rather than to itself.
 */
package com.dorravex.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.lazyoaf.android.databinding.GooglepayButtonBinding
import com.lazyoaf.android.R

class GooglePayButton (context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0, 0) {

    private var binding: GooglepayButtonBinding? = null

    init {
        // Inflate
        val view = LayoutInflater.from(context).inflate(R.layout.googlepay_button, this, false)
        addView(view)
        // The inflated RelativeLayout is both the root and the button, so the clickable view is
        // the whole inflated layout.
        binding = GooglepayButtonBinding(view as RelativeLayout, view)
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // A listener set before init has assigned binding is ignored.
        binding?.button?.setOnClickListener(listener)
    }
}
