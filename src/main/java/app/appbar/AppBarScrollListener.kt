/*
 * Set as a view's scroll listener, it switches the app bar between flat and raised on every scroll
 * change.
 */
package app.appbar

import android.view.View
import app.startscreen.DensityUtils
import com.google.android.material.appbar.AppBarLayout

/**
 * Gives the app bar a 4dp shadow while the scrolled view is away from its top, like
 * bindElevationToRecycler. kind tells which view it listens to (0 a WebView, 1 a ScrollView); both
 * report their scroll offset the same way.
 */
class AppBarScrollListener(
    private val appBarLayout: AppBarLayout,
    private val kind: Int,
) : View.OnScrollChangeListener {

    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Only scrollY is read: 0 or a negative value gives 0f, and any positive offset gives 4dp
        // converted to pixels.
        appBarLayout.elevation = if (scrollY > 0) DensityUtils.dpToPxFloat(4f).toFloat() else 0f
    }
}
