/*
 * A LinearLayout that builds its three children in code at construction, with no layout inflation.
 * The binding property is initialised before init runs, so the views exist when init adds them.
 * Callers reach the children only through getBinding, and change the layout direction through
 * setOrientation.
 */
package app.pdp.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.product.options.ThemeName
import app.startscreen.DensityUtils
import com.google.android.material.button.MaterialButton

/**
 * Quantity module of the view-based product cell's actions: a decrease button, the basket quantity
 * and an increase button. ProductActionsView fills the quantity and sets the button listeners
 * through [getBinding].
 */
class BaseModuleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The module's child views.
     */
    class Binding(
        val decreaseButton: MaterialButton,
        val quantityText: TextView,
        val increaseButton: MaterialButton,
    )

    private val binding = Binding(
        decreaseButton = createButton(context, "−"),
        quantityText = TextView(context).apply { gravity = Gravity.CENTER },
        increaseButton = createButton(context, "+"),
    )

    init {
        gravity = Gravity.CENTER
        // The order of the adds fixes the on-screen order: decrease, quantity, increase, left to
        // right or top to bottom.
        addView(binding.decreaseButton)
        addView(binding.quantityText)
        addView(binding.increaseButton)
    }

    fun getBinding(): Binding = binding

    /**
     * Pythagoras cells put the module under the wishlist button in their button column, so its
     * controls are stacked; every other style lays them out in a row.
     */
    fun setOrientation(style: ThemeName) {
        // This overload takes a ThemeName. The assignment calls LinearLayout's own
        // setOrientation(Int), which still exists.
        orientation = if (style == ThemeName.Pythagoras) VERTICAL else HORIZONTAL
    }

    private companion object {
        fun createButton(context: Context, label: String) = MaterialButton(
            context,
            null,
            com.google.android.material.R.attr.borderlessButtonStyle
        ).apply {
            text = label
            // Clears both TextView's minWidth and View's minimumWidth, so neither minimum applies
            // to the fixed 32 dp square.
            minWidth = 0
            minimumWidth = 0
            val size = DensityUtils.dpToPxInt(32)
            layoutParams = LayoutParams(size, size)
            setPadding(0, 0, 0, 0)
        }
    }
}
