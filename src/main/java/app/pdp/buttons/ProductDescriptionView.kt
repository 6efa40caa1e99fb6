/*
 * ProductDescriptionView is a vertical LinearLayout that shows a product's brand, name, selected
 * variation, price and an optional discount row. setOrientation owns the child list: it clears the
 * layout, sets gravity and margins, and adds the children in a fixed order, so the fields only
 * appear after it has been called. setDescription only fills text, visibility and styling, and it
 * rebuilds the discount row's children on every call. Both methods cast layoutParams to
 * LinearLayout.LayoutParams, which init installs. If those params are replaced with another type,
 * setOrientation throws ClassCastException.
 */
package app.pdp.buttons

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.product.options.DiscountState
import app.product.options.Orientation
import app.product.options.PriceState
import app.product.options.PreOrderState
import app.product.options.ProductState
import app.product.options.QuantityState
import app.startscreen.DensityUtils
import app.ui.util.TypefaceProvider
import app.ui.util.applyLabelTheme
import com.lazyoaf.android.R
import com.dorravex.library.theme.LabelAlignment
import com.dorravex.library.theme.LabelTheme
import com.dorravex.library.theme.Padding
import com.dorravex.model.config.ProductListThemeProductCellCurrentPrice

class ProductDescriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, null, defStyleAttr, defStyleRes) {

    /**
     * The title is kept to a single line, while the subtitle and variation name allow two lines
     * and carry MARGIN on both sides.
     */
    val title = TextView(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ).also {
            it.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        }
        maxLines = 1
    }
    val subtitle = TextView(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ).also {
            it.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            it.setMargins(MARGIN, 0, MARGIN, 0)
        }
        maxLines = 2
    }
    val variationName = TextView(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ).also {
            it.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            it.setMargins(MARGIN, 0, MARGIN, 0)
        }
        maxLines = 2
    }
    /**
     * Bottom gravity places the price text at the lower edge of its own bounds.
     */
    val priceView = TextView(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ).also {
            it.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        }
    }
    /**
     * The row is horizontal so that original price, separator and percentage sit side by side; its
     * children are rebuilt in setDescription.
     */
    val discountRow = LinearLayout(context).apply {
        orientation = HORIZONTAL
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    init {
        orientation = VERTICAL
        // A weight of 1 lets the view take the free space in a LinearLayout parent; setOrientation
        // later overwrites these margins.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
            1f
        ).also {
            it.setMargins(0, 0, 0, MARGIN)
        }
    }

    fun setDescription(product: ProductState, appearance: Theme?) {
        title.text = product.brandName
        subtitle.text = product.productName
        // NoPriceState hides the price, and any price type not listed in the when below gets empty
        // text.
        priceView.visibility = if (product.currentPrice !is PriceState.NoPriceState) View.VISIBLE else View.GONE
        priceView.text = when (val price = product.currentPrice) {
            is PriceState.OriginalPrice -> price.lowestPricedVariationPrice
            is PriceState.Auction -> price.highestBid
            else -> ""
        }
        // The row is visible only when the product is on sale and its OriginalPrice is Discounted;
        // its children are added further down, and only when an appearance is given.
        val showDiscount = product.isOnSale &&
            (product.currentPrice as? PriceState.OriginalPrice)?.discountState is DiscountState.Discounted
        discountRow.removeAllViews()
        discountRow.visibility = if (showDiscount) View.VISIBLE else View.GONE
        // The view is visible whenever the quantity is Known, but its text is set only when
        // variationName is non-null and a variation with that exact name exists; otherwise it
        // keeps its previous text.
        variationName.visibility = if (product.basketQuantity is QuantityState.Known) View.VISIBLE else View.GONE
        (product.basketQuantity as? QuantityState.Known)?.variationName?.let { selectedName ->
            product.variations.firstOrNull { it.name == selectedName }?.let { variation ->
                variationName.text = if (variation.preOrderState is PreOrderState.Supported) {
                    // For a pre-order variation, the format string combines the variation name and
                    // the pre-order date.
                    context.getString(
                        R.string.product_variation_name_with_preorder,
                        variation.name,
                        (variation.preOrderState as PreOrderState.Supported).date
                    )
                } else {
                    variation.name
                }
            }
        }

        if (appearance != null) {
            // Each label is styled only when its theme is present; variationName reuses the
            // subtitle theme.
            appearance.title?.let { applyLabelTheme(it, appearance.typefaces, title) }
            appearance.subtitle?.let { applyLabelTheme(it, appearance.typefaces, subtitle) }
            appearance.subtitle?.let { applyLabelTheme(it, appearance.typefaces, variationName) }
            // isOnSale chooses between the discounted and notDiscounted price styles, even when
            // the price has no Discounted state.
            if (product.isOnSale) {
                appearance.currentPrice?.discounted?.let { applyLabelTheme(it, appearance.typefaces, priceView) }
            } else {
                appearance.currentPrice?.notDiscounted?.let { applyLabelTheme(it, appearance.typefaces, priceView) }
            }
            // The row's gravity follows the discounted price's alignment; without one, the gravity
            // from an earlier call stays.
            appearance.currentPrice?.discounted?.textAlignment?.let { alignment ->
                discountRow.gravity = when (alignment) {
                    LabelAlignment.Start -> Gravity.START
                    LabelAlignment.Center -> Gravity.CENTER
                    LabelAlignment.End -> Gravity.END
                }
            }

            val priceState = product.currentPrice
            if (priceState is PriceState.OriginalPrice && priceState.discountState is DiscountState.Discounted) {
                val discount = (product.currentPrice as PriceState.OriginalPrice).discountState as DiscountState.Discounted
                val originalPriceView = TextView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // The strikethrough spans the whole original price string.
                    text = SpannableString(discount.originalPrice).apply {
                        setSpan(
                            StrikethroughSpan(),
                            0,
                            discount.originalPrice.length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                }
                applyLabelTheme(
                    appearance.originalPrice?.let {
                        // Only the left padding survives; the other sides come from
                        // Padding.DEFAULT. For example, left 4 and top 2 become left 4 with the
                        // default top.
                        it.copy(padding = Padding.DEFAULT.copy(left = it.padding.left))
                    },
                    appearance.typefaces,
                    originalPriceView
                )
                discountRow.addView(originalPriceView)

                val percentageView = TextView(context).apply {
                    layoutParams = LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    )
                    text = resources.getString(
                        R.string.product_row_description_discount_percentage_format,
                        discount.percentage
                    )
                }
                // A non-blank separator goes between original price and percentage; otherwise the percentage keeps its start padding as margin
                resources.getString(R.string.product_row_description_discount_format_separator)
                    .takeIf { it.isNotBlank() }
                    ?.let { separator ->
                        val separatorView = TextView(context).apply {
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        }
                        (percentageView.layoutParams as LayoutParams).marginStart = 0
                        // Both views drop their theme padding, so the separator text alone spaces
                        // the price from the percentage.
                        applyLabelTheme(
                            appearance.discountPercentage?.copy(padding = Padding.DEFAULT),
                            appearance.typefaces,
                            separatorView
                        )
                        applyLabelTheme(
                            appearance.discountPercentage?.copy(padding = Padding.DEFAULT),
                            appearance.typefaces,
                            percentageView
                        )
                        separatorView.text = separator
                        discountRow.addView(separatorView)
                    } ?: run {
                        (percentageView.layoutParams as LayoutParams).marginStart =
                            appearance.discountPercentage?.padding?.left?.let { DensityUtils.dpToPxInt(it) } ?: 0
                        // Here the full theme, including its padding, is applied. For example, a
                        // left padding of 6 gives a margin of dpToPxInt(6).
                        appearance.discountPercentage?.let {
                            applyLabelTheme(it, appearance.typefaces, percentageView)
                        }
                    }
                // The percentage is added last, so the row reads original price, then the
                // separator if present, then the percentage.
                discountRow.addView(percentageView)
            }
        }
    }

    fun setOrientation(orientation: Orientation) {
        // START is combined with a vertical component: CENTER_VERTICAL for vertical cells and TOP
        // for horizontal ones, each branch also setting that layout's margins.
        gravity = Gravity.START or when (orientation) {
            Orientation.VERTICAL -> {
                (layoutParams as LayoutParams).setMargins(
                    0,
                    0,
                    0,
                    resources.getDimensionPixelOffset(R.dimen.plp_vertical_card_description_bottom_margin)
                )

                Gravity.CENTER_VERTICAL
            }

            Orientation.HORIZONTAL -> {
                (layoutParams as LayoutParams).setMargins(
                    0,
                    resources.getDimensionPixelOffset(R.dimen.plp_horizontal_card_description_top_margin),
                    0,
                    resources.getDimensionPixelOffset(R.dimen.plp_horizontal_card_description_bottom_margin)
                )
                Gravity.TOP
            }
        }
        // Clearing first lets repeated calls rebuild the children in this order without adding any
        // view twice.
        removeAllViews()
        addView(title)
        addView(subtitle)
        addView(variationName)
        // In horizontal mode, a weighted empty spacer absorbs the free height and pushes the price
        // and discount row to the bottom.
        if (orientation == Orientation.HORIZONTAL) addView(View(context).apply {
            layoutParams =
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f)
        })
        addView(priceView)
        addView(discountRow)
    }

    /**
     * Any null label theme leaves that label unstyled; typefaces has no default, so it must always
     * be supplied.
     */
    data class Theme(
        val title: LabelTheme? = null,
        val subtitle: LabelTheme? = null,
        val originalPrice: LabelTheme? = null,
        val discountPercentage: LabelTheme? = null,
        val currentPrice: ProductListThemeProductCellCurrentPrice? = null,
        val typefaces: TypefaceProvider
    )

    companion object {
        /**
         * This is 8 dp converted once; it gives the side margins of the subtitle and variation
         * name and the default bottom margin.
         */
        val MARGIN = DensityUtils.dpToPxInt(8)
    }
}
