/*
 * Lookups by backend string must compare against value: the constant names are upper case, so
 * valueOf("new") fails.
 */
package filters

/**
 * The product sort orders the app knows; value is the filter value the backend sends and accepts
 * for each.
 */
enum class SortOrderId(val value: String) {
    RECOMMENDED("recommended"),
    NEW("new"),
    MOST_POPULAR("most_popular"),
    PRICE_LOW_TO_HIGH("price_low_to_high"),
    PRICE_HIGH_TO_LOW("price_high_to_low"),
}
