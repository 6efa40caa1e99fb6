package common

import app.images.ImagePreferenceContext
import app.startscreen.DensityUtils
import com.dorravex.library.product.Product
import com.dorravex.library.shared.ImageConfig

/**
 * The product's images with those matching the image preference first
 * (DensityUtils.filterImagesByPreference); none are dropped.
 */
fun Product.filterProductsImages(imagePreferenceContext: ImagePreferenceContext): List<ImageConfig> =
    DensityUtils.filterImagesByPreference(this, imagePreferenceContext)
