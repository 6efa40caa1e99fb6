/*
 * Adds pixel gaps around list rows: each child gets a bottom gap, and children that a supplied
 * rule picks also get a trailing-side gap.
 */
package app.productlist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.product.options.Orientation

/**
 * Decides for one child view whether it gets the trailing spacer; the flag tells whether the list
 * is vertical.
 */
typealias ShouldAddSpacer = (parent: RecyclerView, isVertical: Boolean, view: View) -> Boolean

class SpacingItemDecoration(
        private val spacing: Int,
        private val shouldAddSpacer: ShouldAddSpacer
): RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val orientation = (parent.adapter as? ProductListAdapter)
                ?.orientation
                ?.let { it == Orientation.VERTICAL }
        val isLtr = parent.context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_LTR

        // orientation is null when the adapter isn't a ProductListAdapter, so the rule then sees a
        // non-vertical list.
        if (shouldAddSpacer(parent, orientation == true, view)) {
            // Right-to-left layouts put the gap on the left instead.
            if (isLtr) {
                outRect.right = spacing
            } else {
                outRect.left = spacing
            }
        }
        outRect.bottom = spacing
    }

}
