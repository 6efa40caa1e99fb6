package discover

import filter.FilterValue
import filter.SortOrderId

internal enum class SortOrder {
    Recommended, New, MostPopular, PriceLowHigh, PriceHighLow;

    /**
     * The when is exhaustive, so a new entry does not compile until it gets a filter id.
     */
    fun toFilterValueId() = FilterValue.Id(
        when (this) {
            Recommended -> SortOrderId.RECOMMENDED
            New -> SortOrderId.NEW
            MostPopular -> SortOrderId.MOST_POPULAR
            PriceLowHigh -> SortOrderId.PRICE_LOW_TO_HIGH
            PriceHighLow -> SortOrderId.PRICE_HIGH_TO_LOW
        }
    )
}
