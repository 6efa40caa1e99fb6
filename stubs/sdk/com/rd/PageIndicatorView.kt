// Stand-in for com.rd.PageIndicatorView of the PageIndicatorView library (com.romandanylyk:
// pageindicatorview), which Maven Central does not serve. Only the members the product gallery
// sets are here: the selected and unselected dot colours. It draws nothing.
package com.rd

import android.content.Context
import android.util.AttributeSet
import android.view.View

class PageIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * This only stores the value, whereas the library's view redraws its dots when the colour is
     * set.
     */
    var selectedColor: Int = 0

    var unselectedColor: Int = 0
}
