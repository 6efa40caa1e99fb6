/*
 * Shows a round colour swatch as an inflated ImageView whose background switches between three
 * caller-supplied GradientDrawables: selected, not selected and out of stock, with a cross image
 * added when out of stock. createDrawable builds such ovals, and they must be assigned before
 * either state setter runs. The last selection is kept so that leaving the out-of-stock state
 * restores it.
 */
package app.product.ui2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBindings
import app.startscreen.dpToPx
import app.ui.util.parseColorOrBlack
import com.lazyoaf.android.R
import com.lazyoaf.android.databinding.ViewColorOptionButtonBinding

class ColorOptionButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, null, defStyleAttr, defStyleRes) {
    var value: String = ""

    private lateinit var binding: ViewColorOptionButtonBinding

    /**
     * If a setter reads any of these before they are assigned, it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectedDrawable: GradientDrawable
    lateinit var notSelectedDrawable: GradientDrawable
    lateinit var notSelectedOutOfStockDrawable: GradientDrawable

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_color_option_button, this, false)
        addView(view)
        val buttonView = ViewBindings.findChildViewById<ImageView>(view, R.id.buttonView)
        // Fails at once, with a message naming the ID, when the inflated layout has no buttonView.
        if (buttonView == null) {
            val resourceName = view.resources.getResourceName(R.id.buttonView)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = ViewColorOptionButtonBinding(view as FrameLayout, buttonView)
    }

    private var selectedState: Boolean = false

    fun createDrawable(
        hexColor: String?,
        strokeWidthDp: Float?,
        strokeColor: String?,
        alpha: Int
    ): GradientDrawable {
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
        }
        // A null hexColor gives a white fill.
        val argbColor =
            hexColor?.parseColorOrBlack() ?: context.getColor(R.color.white)
        // The alpha argument, from 0 to 255, replaces whatever alpha the parsed colour carried.
        drawable.setColor(
            Color.argb(alpha, Color.red(argbColor), Color.green(argbColor), Color.blue(argbColor))
        )

        // A null strokeColor returns the filled oval with no outline.
        val intStrokeColor = strokeColor?.parseColorOrBlack() ?: return drawable
        // A parsed value of 0 (transparent black) also leaves the outline off, and a null width
        // falls back to 1 dp.
        if (intStrokeColor != 0) {
            val strokeWidth = strokeWidthDp?.dpToPx() ?: 1.dpToPx()
            drawable.setStroke(strokeWidth, intStrokeColor)
        }
        return drawable
    }

    fun setIsOutOfStock(isOutOfStock: Boolean) {
        if (isOutOfStock) {
            binding.buttonView.setImageResource(R.drawable.out_of_stock_cross)
            binding.buttonView.background = notSelectedOutOfStockDrawable
        } else {
            binding.buttonView.setImageDrawable(null)
            // Reapplies the remembered selection, because the out-of-stock branch overwrote the
            // background.
            setIsSelected(selectedState)
        }
    }

    fun setIsSelected(isSelected: Boolean) {
        this.selectedState = isSelected

        binding.buttonView.background = when (isSelected) {
            true -> selectedDrawable
            false -> notSelectedDrawable
        }
    }

    /**
     * Listeners go to the inner image view rather than to this frame.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.buttonView.setOnClickListener(listener)
    }

    companion object
}
