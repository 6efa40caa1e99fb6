/*
 * Draws a header view as a sticky overlay at the top of a RecyclerView once the list scrolls past
 * its leading rows, and routes touches within the header's band to it. On every frame, onDrawOver
 * decides whether to show the header and records the result in isHeaderDrawn. The touch listener
 * registered at construction reads that flag to decide whether to intercept.
 */
package app.brands

import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup.getChildMeasureSpec
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.StoreConfig

class HeaderItemDecoration(
    parent: RecyclerView,
    private val header: View,
    private val vennConfig: StoreConfig
) : RecyclerView.ItemDecoration() {

    /**
     * This flag reflects the most recent draw; touches are intercepted only while it is true.
     */
    private var isHeaderDrawn = false

    init {

        parent.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent) =
                isHeaderDrawn && event.y <= header.bottom && event.y >= header.top

            override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) {
                // Touches inside the header's vertical span go to the header, and all other
                // touches go to the list child under the point.
                if (event.y <= header.bottom && event.y >= header.top) {
                    header.onTouchEvent(event)
                } else {
                    parent.findChildViewUnder(
                        event.x,
                        event.y
                    )?.onTouchEvent(event)
                }
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
        })
    }

    override fun onDrawOver(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.onDrawOver(canvas, parent, state)
        val firstViewAdapterPosition = findHolderAdapterPosition(parent)

        // The header stays hidden while the top row is before the favourites threshold, unless
        // that row is the fast scroller itself. For example, with favourite brands configured the
        // threshold is 2, so a top row at position 1 hides the header unless it is a
        // FastScrollerViewHolder, while a top row at position 3 shows it.
        if (firstViewAdapterPosition < getFavouritesPosition(vennConfig) &&
            parent.findViewHolderForAdapterPosition(firstViewAdapterPosition) !is FastScrollerViewHolder
        ) {
            isHeaderDrawn = false
            return
        }
        isHeaderDrawn = true

        val widthSpec = makeMeasureSpec(parent.width, EXACTLY)
        // The width is fixed to the parent's width minus horizontal padding, following the
        // header's layout params; the height is left unconstrained so the header picks its own.
        val heightSpec = makeMeasureSpec(parent.height, UNSPECIFIED)

        val childWidthSpec = getChildMeasureSpec(
            widthSpec,
            parent.paddingLeft + parent.paddingRight, header.layoutParams.width
        )
        val childHeightSpec = getChildMeasureSpec(
            heightSpec,
            parent.paddingTop + parent.paddingBottom, header.layoutParams.height
        )

        header.measure(childWidthSpec, childHeightSpec)
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)

        canvas.save()

        // The header is shifted down by the top padding so it sits inside the list's padded area.
        val canvasDy = parent.paddingTop
        canvas.translate(0F, canvasDy.toFloat())
        header.draw(canvas)
        canvas.restore()

    }

    private fun findHolderAdapterPosition(parent: RecyclerView): Int {
        val childInContact = parent.findChildViewUnder(
            parent.paddingLeft.toFloat(),
            parent.paddingTop.toFloat()
        )
        if (childInContact != null) {
            return parent.getChildAdapterPosition(childInContact)
        } else {
            // This is the fallback when no child lies under the top-left padded corner.
            return (parent.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        }
    }

    private fun getFavouritesPosition(vennConfig: StoreConfig): Int =
        if (vennConfig.theme.brands?.favouriteBrands != null) 2 else 1
}
