/*
 * Pins the nearest header at or before the first visible row to the top of a RecyclerView, and
 * lets the next header push it upward as that header scrolls in. The pinned header is a separately
 * created and bound ViewHolder, cached in stickyHeader with its adapter position. Adapter changes
 * and layout changes clear the cache, so onDrawOver binds a fresh holder. A touch listener
 * swallows presses on the pinned area so they do not reach the rows underneath.
 */
package app.ui

import android.graphics.Canvas
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class StickyHeaderDecoration(
    recyclerView: RecyclerView,
    private val headerPredicate: (Int) -> Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * Adapter position and bound holder of the header being drawn; null means the next draw must
     * create one.
     */
    private var stickyHeader: Pair<Int, RecyclerView.ViewHolder>? = null

    init {
        // Any data change, full or item-range, clears the cache so the header is bound again.
        // If no adapter is attached yet, nothing is registered.
        recyclerView.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                stickyHeader = null
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                stickyHeader = null
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                stickyHeader = null
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                stickyHeader = null
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                stickyHeader = null
            }
        })
        recyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> stickyHeader = null }
        recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Returning true sends the gesture to the empty onTouchEvent, which consumes it;
                // with no cached header the bound is 0, so only presses at y 0 or less are taken.
                if (e.action == MotionEvent.ACTION_DOWN) return e.y <= (stickyHeader?.second?.itemView?.bottom
                    ?: 0)
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val firstVisibleChild = parent.getChildAt(0) ?: return
        val firstVisibleItemPos = parent.getChildAdapterPosition(firstVisibleChild)
        if (firstVisibleItemPos == RecyclerView.NO_POSITION) return

        val headerChild = parent.adapter?.let { parentAdapter ->
            // get the index of the closest previous header
            val headerPos = generateSequence(firstVisibleItemPos) { it - 1 }.takeWhile { it >= 0 }.find { headerPredicate(it) } ?: RecyclerView.NO_POSITION
            if (headerPos == RecyclerView.NO_POSITION) return@let null

            // if we already have that header bound, reuse it
            val headerType = parent.adapter?.getItemViewType(headerPos) ?: return@let null
            // Rebinds when either the position or the view type differs from the cache.
            if (stickyHeader?.first != headerPos || stickyHeader?.second?.itemViewType != headerType) {
                return@let parent.adapter?.createViewHolder(parent, headerType)?.also {holder ->
                    parent.adapter?.onBindViewHolder(holder, headerPos)

                    holder.itemView.apply {
                        // The holder is never added to the parent, so it is measured by hand:
                        // exact parent width and unbounded height, each reduced by the parent's
                        // padding through the holder's own layout params.
                        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
                        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

                        val childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, this.layoutParams.width)
                        val childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, this.layoutParams.height)

                        measure(childWidthSpec, childHeightSpec)
                        layout(0, 0, measuredWidth, measuredHeight)
                    }
                    stickyHeader = Pair(headerPos, holder)
                }?.itemView
            }

            stickyHeader?.second?.itemView
        } ?: return

        val headerBottom = headerChild.bottom

        // find the next view after the sticky header
        parent.run {
            (0 until childCount).mapNotNull { getChildAt(it) }.find {
                // Picks the child whose decorated bounds span the header's bottom edge, meaning it
                // sits partly under the pinned header; if no child does, the header is not drawn.
                Rect().apply { getDecoratedBoundsWithMargins(it, this) }.run { bottom > headerBottom && top <= headerBottom }
            }
        }?.also {
            // if the next view is a header, move up the sticky header
            if (headerPredicate(parent.getChildAdapterPosition(it))) {
                c.save()
                // Aligns the sticky header's bottom with the next header's top; with a height of
                // 100 and a next top of 60 it shifts up by 40 pixels.
                c.translate(0f, (it.top - headerChild.height).toFloat())
                headerChild.draw(c)
                c.restore()
                return
            }
        } ?: return
        c.save()
        c.translate(0f, 0f)
        headerChild.draw(c)
        c.restore()
    }

}
