/*
 * Shows a titled group of tag buttons in a flex layout. setTitle also empties the group, so the
 * title has to be set before any buttons are added.
 */
package com.dorravex.android.ui.discover

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.lazyoaf.android.R

class FilterTagGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        inflate(context, R.layout.view_filter_tag_group, this)
    }

    fun setTitle(groupTitle: String) {
        findViewById<TextView>(R.id.titleTextView).text = groupTitle

        findViewById<FlexboxLayout>(R.id.tagLayout).removeAllViews()
    }
}
