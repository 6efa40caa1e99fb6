package com.lazyoaf.android.databinding

import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The views of R.layout.view_styled_button, as StyledButton looks them up: the button under the
 * content row (start, main and end images around the title).
 */
class StyledButtonBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val buttonView: Button,
    @JvmField val imageEnd: ImageView,
    @JvmField val imageMain: ImageView,
    @JvmField val imageStart: ImageView,
    @JvmField val middleLayout: LinearLayout,
    @JvmField val titleTextView: TextView,
)
