/*
 * ProductCellView2 is a card that renders one ProductState and forwards user actions to a
 * ProductInteractionListener. In bind, the optional theme sets the card's stroke and elevation,
 * and the image tile's badge is rebuilt with one label per overlay tag. The product image is then
 * sized for the cell orientation and loaded with Coil. The state and the theme's label themes go
 * to ProductDescriptionView, and the click listener and wishlist flags are wired up. Set typefaces
 * before bind, and set theme and imageScale first as well, because bind reads all three.
 */
package app.pdp.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.modular.product.ProductCellClickListener
import app.product.options.Orientation
import app.product.options.ProductState
import app.productcell.ProductCellRenderer
import app.productcell.ProductInteractionListener
import app.startscreen.DensityUtils
import app.ui.util.TypefaceProvider
import app.ui.util.applyLabelTheme
import app.ui.util.parseColorOrBlack
import coil.load
import coil.size.Scale
import com.google.android.material.card.MaterialCardView
import com.lazyoaf.android.R
import com.dorravex.model.config.ProductCellTheme

class ProductCellView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, null, defStyleAttr), ProductCellRenderer {

    val container = LinearLayout(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    val imageTile = ProductImageTile(context)
    val description = ProductDescriptionView(context)
    val wishlistOverlay = ProductActionsView(context)
    /**
     * Only the exact value "fit" selects Scale.FIT; null or any other string gives Scale.FILL.
     */
    var imageScale: String? = null
    /**
     * When this is null, bind leaves the stroke and elevation as they are, the image height wraps
     * its content, and the description gets no appearance.
     */
    var theme: ProductCellTheme? = null
    /**
     * Reading this lateinit before it is assigned throws UninitializedPropertyAccessException, so
     * it must be set before the first bind.
     */
    lateinit var typefaces: TypefaceProvider

    init {
        // This is the starting elevation; bind replaces it only when the theme defines one,
        // otherwise the last value stays.
        cardElevation = CARD_ELEVATION
        preventCornerOverlap = false
    }

    override fun bind(
        productState: ProductState,
        interactionListener: ProductInteractionListener
    ) {
        val descriptionViewConfig = DescriptionViewConfig(productState)
        theme?.borderStyle?.let {
            strokeColor = it.color.parseColorOrBlack()
            strokeWidth = it.width
        }
        theme?.elevation?.let {
            cardElevation = DensityUtils.dpToPxInt(it.value).toFloat()
        }
        val imagePartTheme = theme?.image
        val tagTypefaces = typefaces
        imageTile.details.bindActions(productState, interactionListener)
        // Clearing the badge first keeps tags from an earlier bind from piling up when a recycled
        // cell is bound again.
        imageTile.badge.removeAllViews()
        productState.imageOverlayTags.forEachIndexed { idx, tag ->
            imageTile.badge.addView(
                TextView(imageTile.context).apply {
                    text = tag.label
                    applyLabelTheme(tag.theme, tagTypefaces, this)
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // Every tag but the last gets horizontal spacing
                    if (productState.imageOverlayTags.size > 1 && idx != productState.imageOverlayTags.size - 1) {
                        // Wrapping the existing params keeps their WRAP_CONTENT size. With three
                        // tags, indices 0 and 1 get TAG_MARGIN on both sides and index 2 gets
                        // none; a single tag gets no margin.
                        layoutParams = ViewGroup.MarginLayoutParams(layoutParams).apply {
                            setMargins(
                                ProductImageTile.TAG_MARGIN,
                                0,
                                ProductImageTile.TAG_MARGIN,
                                0
                            )
                        }
                    }
                }
            )
        }

        imageTile.image.apply {
            // The theme's image height is passed through dpToPxInt; without one the image wraps
            // its content.
            val dim = imagePartTheme?.height?.let { DensityUtils.dpToPxInt(it) } ?: FrameLayout.LayoutParams.WRAP_CONTENT

            // In a horizontal cell dim becomes the width and the height wraps; in any other
            // orientation dim becomes the height and the width wraps.
            layoutParams = FrameLayout.LayoutParams(
                if (imageTile.productCellOrientation == Orientation.HORIZONTAL) dim else FrameLayout.LayoutParams.WRAP_CONTENT,
                if (imageTile.productCellOrientation != Orientation.HORIZONTAL) dim else FrameLayout.LayoutParams.WRAP_CONTENT
            ).also {
                it.gravity = Gravity.CENTER
            }
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }.load(
            productState.imageUrl
        ) {
            // The placeholder is shown until the Coil request completes.
            placeholder(R.mipmap.placeholder_white)
            scale(if (imageScale == "fit") Scale.FIT else Scale.FILL)
        }

        description.apply {
            setDescription(
                product = descriptionViewConfig.productState,
                appearance = theme?.let { theme ->
                    ProductDescriptionView.Theme(
                        theme.title,
                        theme.subtitle,
                        theme.originalPrice,
                        theme.discountPercentage,
                        theme.currentPrice,
                        typefaces = typefaces
                    )
                }
            )
        }
        wishlistOverlay.bindActions(productState, interactionListener)
        // The click listener receives the same config object that feeds the description, so a tap
        // reports the state bound here.
        setOnClickListener(ProductCellClickListener(interactionListener, descriptionViewConfig))
        // The overlay and the image tile get the same wishlist flag, so both show the same state.
        wishlistOverlay.setIsInWishlist(descriptionViewConfig.productState.isInWishlist)
        imageTile.setIsInWishlist(descriptionViewConfig.productState.isInWishlist)
    }

    override val view: View get() {
        return this
    }

    companion object {
        /**
         * This is 6 dp converted once through dpToPxInt when the companion is initialised.
         */
        val CARD_ELEVATION = DensityUtils.dpToPxInt(6).toFloat()
    }

    data class DescriptionViewConfig(
        val productState: ProductState
    )
}
