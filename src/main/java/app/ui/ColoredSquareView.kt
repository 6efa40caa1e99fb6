/*
 * FrameLayout that inflates a colored-square layout and offers setters for its background color,
 * optional background image and title. Click listeners are attached to the title text instead of
 * the frame.
 */
package app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.util.parseColorOrBlack
import coil.load
import com.lazyoaf.android.R

class ColoredSquareView @JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
)
    : FrameLayout(context, null, defStyleAttr, defStyleRes) {

  init {
    inflate(context, R.layout.view_colored_square, this)
  }

  // The color string goes straight to parseColorOrBlack, so a null value is handed to it rather
  // than checked here.
  fun setSquareColor(squareColor: String?) {
    findViewById<ConstraintLayout>(R.id.backgroundLayout).setBackgroundColor(
        squareColor.parseColorOrBlack()
    )
  }

  fun setSquareBackgroundImage(squareImage: String?) {
    // A null image hides the ImageView; a non-null one makes it visible again before loading.
    if (squareImage == null) {
      findViewById<ImageView>(R.id.imageView).visibility = View.GONE
    } else {
      findViewById<ImageView>(R.id.imageView).let {
        it.visibility = View.VISIBLE
        // Coil loads the image with a request parameter "width" set to "500".
        it.load(squareImage) {
          setParameter("width", "500")
        }
      }
    }
  }

  fun setTitle(title: String) {
    findViewById<TextView>(R.id.textView).text = title
  }

  // Overridden so clicks register only on the title TextView, not on the rest of the square.
  override fun setOnClickListener(onClickListener: OnClickListener?) {
    findViewById<TextView>(R.id.textView).setOnClickListener(onClickListener)
  }

}
