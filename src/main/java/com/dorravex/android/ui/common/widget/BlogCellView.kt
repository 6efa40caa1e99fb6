package com.dorravex.android.ui.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.lazyoaf.android.R
import app.homepage.AppNavigator
import app.config.StoreConfig
import javax.inject.Inject
import app.ui.HiltBlogCellView

/**
 * Inflates the blog cell layout; the injected config and navigator are not used by anything in
 * this class.
 */
class BlogCellView(
        context: Context,
        attrs: AttributeSet?
) : HiltBlogCellView(context, attrs, 0, 0) {

    @Inject
    lateinit var vennConfig : StoreConfig
    @Inject
    lateinit var router: AppNavigator

    init {
        View.inflate(context, R.layout.view_blog_cell, this)
    }

    companion object {
        private const val DEFAULT = 0
    }
}
