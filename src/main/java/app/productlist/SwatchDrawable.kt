/*
 * Draws a colour swatch as a stroked line along the bottom edge of its bounds. When a fill colour
 * is given, it also draws a filled rectangle from the top edge down to half a stroke width above
 * the bottom. Both paints are built once from the constructor values, and alpha and colour filter
 * changes apply to the stroke paint only.
 */
package app.productlist

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import app.startscreen.DensityUtils

class SwatchDrawable(@ColorInt strokeColor: Int, @ColorInt private val fillColor: Int?, private val strokeWidth: Float) :
    Drawable() {

    companion object {
        private val OFF_COLOR = DensityUtils.dpToPxInt(2)
    }

    private val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = this@SwatchDrawable.strokeWidth
        this.color = strokeColor
        style = Paint.Style.STROKE
    }

    private val fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // With no fill colour the paint gets 0, but it is never used because draw checks
        // fillColor.
        color = fillColor ?: 0
        style = Paint.Style.FILL
    }

    override fun draw(canvas: Canvas) {
        val path = Path()
        val rect = RectF(bounds)

        // The stroke is centred on the bottom edge, so half its width lies below the bounds.
        path.moveTo(rect.left, rect.bottom)
        path.lineTo(rect.right, rect.bottom)
        canvas.drawPath(path, strokePaint)

        if (fillColor != null) {
            path.reset()
            path.moveTo(rect.left, rect.top)
            path.lineTo(rect.right, rect.top)
            // Stopping half a stroke above the bottom makes the fill meet the stroke's upper edge.
            // For example, bounds 40 tall with stroke 4 fill down to y=38, where the stroke spans
            // 38 to 42.
            path.lineTo(rect.right, rect.bottom - strokeWidth / 2)
            path.lineTo(rect.left, rect.bottom - strokeWidth / 2)
            path.lineTo(rect.left, rect.top)
            path.close()
            canvas.drawPath(path, fillPaint)
        }
    }

    override fun setAlpha(alpha: Int) {
        strokePaint.alpha = alpha
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        strokePaint.colorFilter = colorFilter
    }

    override fun getOpacity() = strokePaint.alpha
}
