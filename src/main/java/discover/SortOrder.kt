/*
 * Names the available sort orders and maps each one-to-one onto a TagValue.Known wrapping the
 * matching SortOrderId, for use as a filter value.
 */
package discover

import filters.SortOrderId
import filters.TagValue

enum class SortOrder {
    Recommended, New, MostPopular, PriceLowHigh, PriceHighLow;

    fun toFilterValueId() = TagValue.Known(
        when (this) {
            Recommended -> SortOrderId.RECOMMENDED
            New -> SortOrderId.NEW
            MostPopular -> SortOrderId.MOST_POPULAR
            PriceLowHigh -> SortOrderId.PRICE_LOW_TO_HIGH
            PriceHighLow -> SortOrderId.PRICE_HIGH_TO_LOW
        }
    )
}
