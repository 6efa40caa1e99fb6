/*
 * Blog post cell that inflates its layout once; each bind call fills in the title and image and
 * replaces the click listener with one that carries the post.
 */
package com.dorravex.android.ui.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.homepage.ClickHandler2
import coil.load
import com.dorravex.library.blog.BlogPost
import com.lazyoaf.android.R
import app.homepage.AppNavigator
import app.config.StoreConfig
import javax.inject.Inject
import app.ui.HiltBlogCellView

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

    /**
     * Shows the post's title and image; a tap opens the post.
     */
    fun bind(blogPost: BlogPost) {
        findViewById<TextView>(R.id.titleTextView).text = blogPost.title
        // A post with no image passes a null URL to Coil's load. Views are looked up on every
        // bind, so rebinding a recycled cell overwrites the previous post's values.
        findViewById<ImageView>(R.id.imageView).load(blogPost.image?.url)
        setOnClickListener(ClickHandler2(this, blogPost))
    }

    companion object {
        const val DEFAULT = 0
    }
}
