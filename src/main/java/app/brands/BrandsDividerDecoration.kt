/*
 * Reserves a strip below list rows and paints a divider drawable into it. For each row,
 * getItemOffsets and onDraw both work out the row's adapter position and the position after it,
 * then ask shouldDrawDivider, so space is reserved exactly where a divider is drawn. The bounds
 * Rect is reused for every child in onDraw.
 */
package app.brands

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class BrandsDividerDecoration(
  private val divider: Drawable,
  private val shouldDrawDivider: (previousPosition: Int, nextPosition: Int) -> Boolean
) : RecyclerView.ItemDecoration() {

  private val bounds = Rect()

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    val position = parent.getChildAdapterPosition(view)
    // The last item is paired with itself rather than a position past the end: with 5 items,
    // position 2 asks (2, 3) and position 4 asks (4, 4).
    val previous = if (position == (parent.adapter?.itemCount?.minus(1) ?: RecyclerView.NO_POSITION)) {
      position
    } else {
      position + 1
    }
    val draw = shouldDrawDivider(position, previous)
    if (draw) {
      // Only the bottom offset is set, and it equals the drawable's intrinsic height, which is the
      // strip onDraw fills.
      outRect.set(0, 0, 0, divider.intrinsicHeight)
    }
  }

  override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    // The save/restore pair undoes the padding clip so later drawing on this canvas is not
    // clipped.
    canvas.save()
    val left: Int
    val right: Int

    // When the list clips to its padding, dividers span only the padded area and are clipped to
    // it.
    if (parent.clipToPadding) {
      left = parent.paddingLeft
      right = parent.width - parent.paddingRight
      canvas.clipRect(
        left,
        parent.paddingTop,
        right,
        parent.height - parent.paddingBottom
      )
    } else {
      left = 0
      right = parent.width
    }

    val childCount = parent.childCount
    for (i in 0 until childCount) {
      val child = parent.getChildAt(i)
      val position = parent.getChildAdapterPosition(child)
      val next = if (position == (parent.adapter?.itemCount?.minus(1) ?: RecyclerView.NO_POSITION)) {
        position
      } else {
        position + 1
      }
      if (!shouldDrawDivider(position, next)) continue
      parent.getDecoratedBoundsWithMargins(child, bounds)
      // Adding translationY keeps the divider attached to rows that are animating or being moved.
      val bottom = bounds.bottom + child.translationY.roundToInt()
      // The divider is drawn in the bottom strip of each accepted child's decorated bounds, the space
      // reserved by getItemOffsets.
      val top = bottom - divider.intrinsicHeight
      divider.setBounds(left, top, right, bottom)
      divider.draw(canvas)
    }
    canvas.restore()
  }
}
