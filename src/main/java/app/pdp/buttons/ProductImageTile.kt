/*
 * A vertical LinearLayout whose first child is a frame that stacks views over the image. The image
 * is added to the frame first, so it is the frame's child 0 and anything added later draws above
 * it. Wishlist state passes straight through to the actions view.
 */
package app.pdp.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.product.options.Orientation
import app.startscreen.DensityUtils

/**
 * Image part of the view-based product cell: a frame holding the product image (child 0), where
 * ProductCellFactory places the actions overlay ([details]) and the tag row ([badge]); styles that
 * show the tags below the image add [badge] to this tile itself.
 */
class ProductImageTile @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The cell's orientation; ProductCellView2 reads it to size the image along the cell's axis.
     */
    var productCellOrientation: Orientation = Orientation.VERTICAL

    val image = ImageView(context)

    val tileContainer = FrameLayout(context).apply {
        // Full width with height from content, so the frame follows the image's height.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(image)
    }

    /**
     * Wishlist, basket and quantity buttons over the image.
     */
    val details = ProductActionsView(context)

    /**
     * Row of the product's image overlay tags.
     */
    val badge = LinearLayout(context).apply { orientation = HORIZONTAL }

    init {
        orientation = VERTICAL
        addView(tileContainer)
    }

    fun setIsInWishlist(value: Boolean) {
        details.setIsInWishlist(value)
    }

    /**
     * Pixel values computed once, when the companion object is first initialised, and reused after
     * that.
     */
    companion object {
        val MARGIN = DensityUtils.dpToPxInt(8)
        val TAG_MARGIN = DensityUtils.dpToPxInt(4)
    }
}
