package com.dorravex.android.ui.common.widget

import app.startscreen.DensityUtils
import app.ui.util.VennColors
import com.dorravex.library.product.Product
import com.dorravex.library.product.ProductVariationConfig

/*
 * Members ProductCellView reads under these names: each stands for the model's or helper's own.
 */

/** The product's tags as the one comma-separated string the model keeps. */
internal val Product.tagString: String
    get() = tags

/** Whether the variation is on sale (ProductVariationConfig.hasDiscount). */
internal fun ProductVariationConfig.isDiscounted(): Boolean = hasDiscount()

/** The theme's primary price colour, null when none is configured. */
internal val VennColors.primaryColor: Int?
    get() = getPrimaryColor()

/** The theme's secondary (original price) colour, null when none is configured. */
internal val VennColors.secondaryColor: Int?
    get() = getSecondaryColor()

/** dp to px on the system density, truncated (DensityUtils.dpToPxFloat). */
internal fun Float.dpToPxInt(): Int = DensityUtils.dpToPxFloat(this)
