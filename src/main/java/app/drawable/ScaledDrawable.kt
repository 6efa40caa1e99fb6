/*
 * Draws another drawable scaled by one factor and centered in this drawable's bounds, following a
 * Coil Scale mode. onBoundsChange lays the child out at its own intrinsic size and stores an
 * offset and a factor, which draw replays as a canvas translate and scale. Invalidation and
 * scheduling from the child pass upward through the callback methods. Alpha, color filter, tint,
 * level, state and start/stop calls pass down to the child, and start/stop reach it only if it is
 * Animatable.
 */
package app.drawable

import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import coil.decode.DecodeUtils
import coil.size.Scale
import kotlin.math.roundToInt

internal class ScaledDrawable(
    val drawable: Drawable,
    internal val scale: Scale,
) : Drawable(), Drawable.Callback, Animatable {
    private var offsetX = 0f
    private var offsetY = 0f
    private var scaleFactor = 1f

    init {
        // Registering as the child's callback routes its invalidate and schedule requests through
        // the three Callback methods below to this drawable's own host; without it an animating
        // child would not trigger redraws.
        drawable.callback = this
    }

    override fun onBoundsChange(bounds: Rect) {
        // Get the drawable's intrinsic width and height.
        val intrinsicWidth = drawable.intrinsicWidth
        val intrinsicHeight = drawable.intrinsicHeight

        // A child with no intrinsic size (the Drawable default is -1) cannot be scaled, so it
        // falls back to filling the bounds directly with no transform.
        if (intrinsicWidth > 0 && intrinsicHeight > 0) {
            // Get the bounds's width and height.
            val boundsWidth = bounds.width()
            val boundsHeight = bounds.height()

            // Resize the image using the specified scale type.
            val scale = DecodeUtils.computeSizeMultiplier(
                intrinsicWidth,
                intrinsicHeight,
                boundsWidth,
                boundsHeight,
                scale,
            )
            // Centering offset, for example: a 100x50 child in 200x200 bounds with multiplier 2
            // gives dx = (200 - 200) / 2 = 0 and dy = (200 - 100) / 2 = 50. When the scaled size
            // exceeds the bounds, the offset is negative and the overflow is split evenly between
            // both sides.
            val dx = ((boundsWidth - intrinsicWidth * scale) / 2).roundToInt()
            val dy = ((boundsHeight - intrinsicHeight * scale) / 2).roundToInt()

            // Update the drawable's bounds.
            drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            // The bounds origin and centering offset are applied as a translation in draw().
            offsetX = (bounds.left + dx).toFloat()
            offsetY = (bounds.top + dy).toFloat()
            scaleFactor = scale.toFloat()
        } else {
            // Update the drawable's bounds using the provided bounds.
            drawable.bounds = bounds

            // If the drawable's intrinsic dimensions are not available, we clear all the value here.
            offsetX = 0f
            offsetY = 0f
            scaleFactor = 1f
        }
    }

    override fun getIntrinsicWidth(): Int = drawable.intrinsicWidth
    override fun getIntrinsicHeight(): Int = drawable.intrinsicHeight

    /**
     * Translate comes before scale, so the offset stays in outer-bounds pixels while the child's
     * 0..intrinsic box is scaled around the new origin; restoreToCount in finally undoes both even
     * if the child throws.
     */
    override fun draw(canvas: Canvas) {
        // Wrap around a save call to avoid impacting to other drawables.
        val count = canvas.save()
        try {
            canvas.translate(offsetX, offsetY)
            canvas.scale(scaleFactor, scaleFactor)
            drawable.draw(canvas)
        } finally {
            canvas.restoreToCount(count)
        }
    }

    override fun invalidateDrawable(who: Drawable) = invalidateSelf()

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) =
        scheduleSelf(what, `when`)

    override fun unscheduleDrawable(who: Drawable, what: Runnable) = unscheduleSelf(what)

    override fun getAlpha() = drawable.alpha
    override fun setAlpha(alpha: Int) = drawable.setAlpha(alpha)

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable.colorFilter = colorFilter
    }

    override fun getColorFilter() = drawable.colorFilter
    override fun getOpacity() = drawable.opacity

    override fun setTint(tintColor: Int) = drawable.setTint(tintColor)
    override fun setTintList(tint: ColorStateList?) = drawable.setTintList(tint)
    override fun setTintMode(tintMode: PorterDuff.Mode?) = drawable.setTintMode(tintMode)
    override fun setTintBlendMode(blendMode: BlendMode?) = drawable.setTintBlendMode(blendMode)

    override fun onLevelChange(level: Int) = drawable.setLevel(level)

    override fun onStateChange(state: IntArray): Boolean = drawable.setState(state)

    override fun isRunning() = drawable is Animatable && drawable.isRunning

    override fun start() {
        if (drawable is Animatable) {
            drawable.start()
        }
    }

    override fun stop() {
        if (drawable is Animatable) {
            drawable.stop()
        }
    }
}
