/*
 * Draws a post's picture at full width with its aspect kept and lays a small view over it for each
 * dot. bind replaces the picture and the dot views; onLayout then places each dot view at its
 * dot's fractional position on the laid-out image. dots and dotViews are filled together in bind,
 * so an index in one names the same dot in the other.
 */
package com.dorravex.android.ui.instagrampost

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.category2.CategoryRepository
import app.core.AnalyticsTracker
import app.homepage.AppNavigator
import app.instagram.base.DottedImageClickListener
import app.instagram.base.HiltFrameLayout
import coil.load
import com.dorravex.android.network.ShoppableInstagramPost
import com.lazyoaf.android.R
import javax.inject.Inject

/**
 * A shoppable Instagram image: the post's picture with a dot over each tagged product or
 * collection; tapping a dot opens it by its handle.
 */
class InstagramDottedImageView(
    context: Context,
    attrs: AttributeSet?
) : HiltFrameLayout(context, attrs) {

    @Inject
    lateinit var router: AppNavigator

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var categoryRepository: CategoryRepository

    private val imageView = ImageView(context).apply {
        adjustViewBounds = true
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    private var dots: List<ShoppableInstagramPost.Dot> = emptyList()
    private val dotViews = mutableListOf<View>()

    init {
        addView(imageView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun bind(post: ShoppableInstagramPost) {
        imageView.load(post.imageUrl)
        // Removes the previous post's dots so that a rebound view does not keep them.
        dotViews.forEach { removeView(it) }
        dotViews.clear()
        dots = post.dots
        val size = resources.getDimensionPixelSize(R.dimen.instagram_dot_size)
        dots.forEach { dot ->
            val dotView = View(context).apply {
                setBackgroundResource(R.drawable.instagram_dot)
                // A collection dot opens the collection (kind 0), any other dot the product.
                if (dot.collectionHandle != null) {
                    setOnClickListener(DottedImageClickListener(this@InstagramDottedImageView, dot.collectionHandle, 0))
                } else if (dot.productHandle != null) {
                    setOnClickListener(DottedImageClickListener(this@InstagramDottedImageView, dot.productHandle, 1))
                }
            }
            dotViews.add(dotView)
            // Added after the image, so the frame draws the dots on top of it.
            addView(dotView, LayoutParams(size, size))
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Each dot is centred on its point of the image.
        dotViews.forEachIndexed { index, dotView ->
            val dot = dots[index]
            // Example: dot.x of 0.5 on an image 1000 px wide, with 24 px dots, gives x = left +
            // 500 - 12 = left + 488.
            val x = imageView.left + (dot.x * imageView.width).toInt() - dotView.measuredWidth / 2
            val y = imageView.top + (dot.y * imageView.height).toInt() - dotView.measuredHeight / 2
            dotView.layout(x, y, x + dotView.measuredWidth, y + dotView.measuredHeight)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
