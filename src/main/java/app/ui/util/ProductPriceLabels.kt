package app.ui.util

import app.product.options.DiscountState
import app.product.options.PriceState
import com.dorravex.library.theme.LabelTheme
import com.dorravex.model.config.ProductCellTheme

/**
 * The text a product cell shows for its current price.
 */
fun priceText(price: PriceState): String = price.displayText

/**
 * A discounted price takes the cell theme's discounted current-price style, any other price the
 * not-discounted one.
 */
fun labelThemeForPrice(theme: ProductCellTheme, price: PriceState): LabelTheme? =
    if (price.isDiscounted) theme.currentPrice?.discounted else theme.currentPrice?.notDiscounted

/**
 * True for an original price carrying a discount, which the cell shows beside its original price.
 */
val PriceState.isPriceRange: Boolean
    get() = this is PriceState.OriginalPrice && discountState is DiscountState.Discounted

/**
 * The original price of a discount, or empty text when there is no discount.
 */
fun getTextOrEmpty(discountState: DiscountState): String =
    (discountState as? DiscountState.Discounted)?.originalPrice.orEmpty()
