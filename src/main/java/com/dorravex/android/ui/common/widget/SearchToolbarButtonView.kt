/*
 * Shows a search button inside a frame whose visibility comes from the store config. An integer
 * styleable attribute in the layout XML picks which config flag is used. Taps on the inner image
 * go to a ClickHandler built with this view.
 */
package com.dorravex.android.ui.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import app.checkout.setVisibleOrGone
import com.lazyoaf.android.R
import app.config.StoreConfig
import app.homepage.AppNavigator
import app.homepage.ClickHandler
import app.homepage.TabBarManager
import app.ui.HiltSearchToolbarButtonView

class SearchToolbarButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    HiltSearchToolbarButtonView(context, attrs, DEFAULT_VALUE, DEFAULT_VALUE) {

    lateinit var vennConfig: StoreConfig

    lateinit var router: AppNavigator

    lateinit var tabBarViewModel: TabBarManager

    init {
        inflate(context, R.layout.view_search_toolbar_button, this)

        // A view built in code has no attributes, so neither config flag is applied and the frame
        // keeps its visibility from the inflated layout.
        if (attrs != null) {
            // Both default-style arguments are 0, so no default style is applied, and values come
            // only from the XML attributes and the theme.
            val typedArray =
                context.theme.obtainStyledAttributes(
                    attrs,
                    R.styleable.SearchToolbarButtonView,
                    DEFAULT_VALUE,
                    DEFAULT_VALUE
                )
            try {
                // Reads the first styleable attribute, defaulting to 1 when it is not set, so only
                // an explicit 0 picks searchButtonEnabled and every other value picks searchEnabled.
                if (typedArray.getInt(
                        0,
                        1
                    ) == DEFAULT_VALUE
                ) {
                    findViewById<FrameLayout>(R.id.searchToolbarButtonLayout).setVisibleOrGone(
                        vennConfig.infoConfig.searchButtonEnabled
                    )
                } else {
                    findViewById<FrameLayout>(R.id.searchToolbarButtonLayout).setVisibleOrGone(
                        vennConfig.infoConfig.searchEnabled
                    )
                }
            } finally {
                // recycle sits in finally so the TypedArray is released even if reading it or the
                // config lookup throws; the array must not be read after this.
                typedArray.recycle()
            }
        }

        // The listener is set whether or not attributes were given, so a hidden frame still has a
        // wired button.
        findViewById<ImageView>(R.id.searchButton).setOnClickListener(ClickHandler(this))
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
