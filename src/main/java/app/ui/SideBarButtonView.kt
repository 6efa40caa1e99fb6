/*
 * Side-bar category button whose look comes from StoreConfig. The init block sets a top-to-bottom
 * gradient on the selection indicator, applies the configured display mode and starts unselected.
 * setIsSelected switches background, indicator visibility and text color between the two states,
 * and applyDisplayMode chooses whether the icon, the title or both show. Clicks are taken by the
 * root layout rather than this view.
 */
package app.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.StoreConfig
import app.ui.util.parseColorOrBlack
import coil.load
import com.lazyoaf.android.R
import com.dorravex.model.config.ColorConfig

class SideBarButtonView @JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
)
    : HiltMultiModeView(context, null, defStyleAttr, defStyleRes, 1) {

// lateinit: reading it before assignment throws, and both the init block and setIsSelected read
// it.
lateinit var vennConfig: StoreConfig

  init {
    inflate(context, R.layout.view_side_bar_button, this)
    vennConfig.theme.gradientColors?.let { gradientColors ->
      val gradientDrawable = GradientDrawable().apply {
        orientation = GradientDrawable.Orientation.TOP_BOTTOM
        // Each configured hex color becomes an int color, kept in order from top to bottom; the
        // gradient is set only when gradientColors is non-null.
        colors = gradientColors.map { it.hex.parseColorOrBlack() }.toIntArray()
      }
      findViewById<View>(R.id.selectedSideBarView).background = gradientDrawable
    }
    vennConfig.infoConfig.categoryDisplayMode?.let {
      applyDisplayMode(it)
    }
    setIsSelected(false)
  }

  fun setTitle(title: String) {
    findViewById<TextView>(R.id.categoryTitleTextView).text = title
  }

  override fun setOnClickListener(onClickListener: OnClickListener?) {
    findViewById<ConstraintLayout>(R.id.rootSideBarButtonLayout).setOnClickListener(onClickListener)
  }

  fun setIsSelected(isSelected: Boolean) {
    // A missing selected or unselected color leaves the current background unchanged, while
    // indicator visibility and text color change in either case.
    if (isSelected) {
      vennConfig.theme.selectedColor?.let { selectedColor ->
        findViewById<ConstraintLayout>(R.id.rootSideBarButtonLayout).setBackgroundColor(
            selectedColor.hex.parseColorOrBlack()
        )
      }
      findViewById<View>(R.id.selectedSideBarView).visibility = View.VISIBLE
      findViewById<TextView>(R.id.categoryTitleTextView).setTextColor(context.getColor(R.color.black))
    } else {
      vennConfig.theme.unselectedColor?.let { unSelectedColor ->
        findViewById<ConstraintLayout>(R.id.rootSideBarButtonLayout).setBackgroundColor(
            unSelectedColor.hex.parseColorOrBlack()
        )
      }
      findViewById<View>(R.id.selectedSideBarView).visibility = View.GONE
      findViewById<TextView>(R.id.categoryTitleTextView).setTextColor(context.getColor(R.color.lightGrey))
    }
  }

  fun applyDisplayMode(displayModeName: String) {
    // "imageOnly" shows only the icon, "image" shows both icon and title, and any other name,
    // including unknown ones, shows only the title.
    when (displayModeName) {
      "imageOnly" -> {
        findViewById<ImageView>(R.id.categoryIconImageView).visibility = View.VISIBLE
        findViewById<TextView>(R.id.categoryTitleTextView).visibility = View.GONE
      }
      "image" -> {
        findViewById<ImageView>(R.id.categoryIconImageView).visibility = View.VISIBLE
        findViewById<TextView>(R.id.categoryTitleTextView).visibility = View.VISIBLE
      }
      else -> {
        findViewById<ImageView>(R.id.categoryIconImageView).visibility = View.GONE
        findViewById<TextView>(R.id.categoryTitleTextView).visibility = View.VISIBLE
      }
    }
  }

  // Loads the icon URL with Coil; visibility is left to applyDisplayMode.
  fun setIcon(iconUrl: String) {
    findViewById<ImageView>(R.id.categoryIconImageView).let {
      it.load(iconUrl)
    }
  }

}
