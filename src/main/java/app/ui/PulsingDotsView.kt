/*
 * Inflates a dot layout and, as soon as it is constructed, starts two endless animations that
 * scale the dot on X and Y together, making it pulse.
 */
package app.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Property
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.lazyoaf.android.R

class PulsingDotsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, null, defStyleAttr, defStyleRes) {

  init {
    inflate(context, R.layout.view_instagram_dot, this)

    val anim = createPulseAnimator(View.SCALE_X)
    val anim2 = createPulseAnimator(View.SCALE_Y)

    anim.start()
    anim2.start()
  }

  private fun createPulseAnimator(scaleX: Property<View, Float>): ObjectAnimator {
    val anim =
        ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.dotPulser), scaleX, 0.4f, 1.0f, 0.4f).apply {
          repeatCount = ObjectAnimator.INFINITE
          interpolator = LinearInterpolator()
          duration = 2000
        }
    return anim
  }
}
