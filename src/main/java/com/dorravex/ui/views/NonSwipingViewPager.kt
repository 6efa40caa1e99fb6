/*
 * Makes a ViewPager ignore all touch input by refusing every touch event, so pages change only
 * through setCurrentItem calls.
 */
package com.dorravex.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager the user can't swipe: its pages change only through its tabs or in code, so a
 * horizontal drag stays with the page's own lists.
 */
class NonSwipingViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    /**
     * Returning false never intercepts, so child views keep every gesture.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = false

    /**
     * Returning false leaves each event unconsumed, so it passes back up to the parent.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = false
}
