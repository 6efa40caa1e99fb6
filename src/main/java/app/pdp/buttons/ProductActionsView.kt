/*
 * Builds the row or column of action buttons on a product card: a wishlist button, a bag button
 * and a quantity badge, separated by weighted spacers. The buttons and badge are created once per
 * view. configure then sizes them, picks the layout direction and adds them in an order set by
 * card orientation, quantity support and theme, so it must run before bindActions. bindActions
 * wires clicks to the listener using the product's state at that moment, and setIsInWishlist swaps
 * the wishlist icon afterwards.
 */
package app.pdp.buttons

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.product.options.Orientation
import app.product.options.ProductCardSupportedOptions
import app.product.options.ProductState
import app.product.options.QuantityState
import app.product.options.ThemeName
import app.productcell.ProductInteractionListener
import app.startscreen.DensityUtils
import com.google.android.material.button.MaterialButton
import com.lazyoaf.android.R

class ProductActionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, null, defStyleAttr, defStyleRes) {

    private companion object ButtonFactory {
        /**
         * Strips padding, minimum width and icon padding so the button shrinks to its icon inside
         * the 40dp params, and clears the tint so the drawable keeps its own colours.
         */
        fun createButton(context: Context, iconRes: Int): MaterialButton {
            return MaterialButton(
                context,
                null,
                R.style.Widget_MaterialComponents_Button_TextButton
            ).apply {
                setPadding(0, 0, 0, 0)
                minWidth = 0
                iconPadding = 0
                iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
                icon = ContextCompat.getDrawable(context, iconRes)
                iconTint = null

                // Add selectable background
                val typedValue = TypedValue()
                // Resolves the theme's selectable background to a resource id, following
                // references, so the button shows the theme's pressed feedback.
                context.theme.resolveAttribute(
                    android.R.attr.selectableItemBackground,
                    typedValue,
                    true
                )
                setBackgroundResource(typedValue.resourceId)
            }
        }
    }

    val wishlistButton = createButton(context, R.drawable.ic_wishlist_button_small)
    val bagButton = createButton(context, R.drawable.ic_shopping_bag)

    //quantity module
    val badgeView = BaseModuleView(context, null, defStyleAttr)

    /**
     * Each call returns a new view. Weight 1 makes it take the space left over, which pushes the
     * views on either side of it to the ends.
     */
    private fun getSpacer() = View(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
            1f
        )
    }

    /**
     * Gives a 40dp square. Gravity is CENTER for a vertical card, where the buttons sit in a row,
     * and END for any other orientation, where they stack in a column.
     */
    fun createParams(orientation: Orientation) = LayoutParams(
        DensityUtils.dpToPxInt(40),
        DensityUtils.dpToPxInt(40)
    ).apply {
        gravity = when (orientation) {
            Orientation.VERTICAL -> {
                Gravity.CENTER
            }

            else -> {
                Gravity.END
            }
        }
    }

    /**
     * Adds children every time it runs, so call it once per view: a second call would add the same
     * buttons again, which Android refuses because they already have a parent.
     */
    fun configure(
        orientation: Orientation,
        options: ProductCardSupportedOptions,
        style: ThemeName
    ) {
        wishlistButton.layoutParams = createParams(orientation)
        bagButton.layoutParams = createParams(orientation)
        layoutParams = when (orientation) {
            Orientation.VERTICAL -> {
                LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
            }

            else -> {
                LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT
                )
            }
        }
        // A vertical card lays its buttons out in a row, a horizontal one in a column
        this.orientation = when (orientation) {
            Orientation.VERTICAL -> HORIZONTAL
            else -> VERTICAL
        }
        badgeView.setOrientation(style)
         // For a horizontal card with quantity support and a theme other than Pythagoras, the
         // order is badge, spacer, wishlist. With Pythagoras it is wishlist, spacer, badge.
         // Without quantity support it is wishlist, spacer, bag, and the badge is left out.
         if (orientation == Orientation.HORIZONTAL) {
            if (options.canUpdateQuantity && style != ThemeName.Pythagoras) {
                addView(badgeView)
                addView(getSpacer())
            }
            addView(wishlistButton)
            if (options.canUpdateQuantity && style == ThemeName.Pythagoras) {
                addView(getSpacer())
                addView(badgeView)
            }
             if (!options.canUpdateQuantity) {
                 addView(getSpacer())
                 addView(bagButton)
             }
        } else {
            // Any other orientation shows bag, spacer, wishlist and never adds the badge.
            addView(bagButton)
            addView(getSpacer())
            addView(wishlistButton)
        }
        // INVISIBLE rather than GONE keeps each button's space, so the spacer and the other button
        // stay in place.
        bagButton.visibility = if (options.canAddToBasket) View.VISIBLE else View.INVISIBLE
        wishlistButton.visibility =
            if (options.canAddToWishlist) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The badge is filled only when the basket quantity is Known; otherwise its text and listeners
     * stay as they were.
     */
    fun bindActions(product: ProductState, listener: ProductInteractionListener) {
        (product.basketQuantity as? QuantityState.Known)?.let { quantityState ->
            badgeView.getBinding().quantityText.text =
                quantityState.quantity.toString()
            // The listeners capture the quantity at bind time, so bindActions must run again after
            // each change. With quantity 2, decrease reports 1 and increase reports 3.
            badgeView.getBinding().decreaseButton.setOnClickListener {
                listener.changeProductQuantity(
                    product = product,
                    quantity = quantityState.quantity,
                    change = -1,
                )
            }
            badgeView.getBinding().increaseButton.setOnClickListener {
                listener.changeProductQuantity(
                    product = product,
                    quantity = quantityState.quantity,
                    change = 1,
                )
            }
        }
        bagButton.setOnClickListener {
            listener.onQuantityDecremented(product)
        }
        wishlistButton.setOnClickListener {
            listener.onProductLongPressed(product)
        }
    }

    /**
     * The listener takes the new absolute quantity, as QuantityPicker sends it.
     */
    private fun ProductInteractionListener.changeProductQuantity(product: ProductState, quantity: Int, change: Int) =
        onProductClicked(product, quantity + change)

    /**
     * Loads the filled or the empty wishlist drawable again on every call.
     */
    fun setIsInWishlist(value: Boolean) {
        if (value) {
            wishlistButton.icon = ContextCompat.getDrawable(
                context,
                R.drawable.ic_wishlist_button_small_filled
            )
        } else {
            wishlistButton.icon = ContextCompat.getDrawable(
                context,
                R.drawable.ic_wishlist_button_small
            )
            wishlistButton.iconTint = null
        }
    }
}
