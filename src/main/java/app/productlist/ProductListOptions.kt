package app.productlist

import android.os.Parcelable
import app.product.options.Orientation
import app.ui.util.HeaderStyle
import kotlinx.parcelize.Parcelize
import plp.aggregation.FeedSource

/**
 * Holds data about the fragment for configuration
 */
@Parcelize
data class ProductListOptions(
        val purpose: FeedSource,
        val allowSwitchingLayout: Boolean,
        val allowFiltering: Boolean,
        val useExpandedTitleView: Boolean,
        val initialOrientation: Orientation,
        val columnCount: Int,
        val fragmentStyle: HeaderStyle,
        val titleOverride: String?
) : Parcelable
