/*
 * Connects scrolling in a RecyclerView, ScrollView or WebView to the elevation of an AppBarLayout.
 * The RecyclerView path sets the shadow itself inside a listener that is added alongside any
 * existing ones. The ScrollView and WebView paths hand the work to AppBarScrollListener, with a
 * mode argument of 1 and 0. They install it through setOnScrollChangeListener, which replaces any
 * earlier scroll-change listener on that view.
 */
package app.appbar

import android.webkit.WebView
import android.widget.ScrollView
import androidx.recyclerview.widget.RecyclerView
import app.startscreen.DensityUtils
import com.google.android.material.appbar.AppBarLayout

/**
 * Ties the app bar shadow to a scrolled view: 4dp away from the top, none at the top.
 */
object AppBarElevationBinder {

internal fun bindElevationToRecycler(appbarLayout: AppBarLayout, normalView: RecyclerView) {
    normalView.addOnScrollListener(
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                // The total offset from the top is used rather than dy, so the result depends only
                // on the current position and not on the direction of the last scroll.
                val scrolledY = rv.computeVerticalScrollOffset()
                appbarLayout.elevation =
                    if (scrolledY > 0) DensityUtils.dpToPxFloat(4f).toFloat() else 0f
            }
        },
    )
}

internal fun bindElevationToScrollView(appbarLayout: AppBarLayout, scrollView: ScrollView) {
    scrollView.setOnScrollChangeListener(
        AppBarScrollListener(appbarLayout, 1)
    )
}

internal fun bindElevationToWebView(appbarLayout: AppBarLayout, webView: WebView) {
    webView.setOnScrollChangeListener(
        AppBarScrollListener(appbarLayout, 0)
    )
}
}
