/*
 * Sealed, so a when over Known and Custom needs no else branch.
 */
package filters

/**
 * The value behind a filter option: one of the known sort orders, or any other backend value.
 */
sealed class TagValue {
    data class Known(val id: SortOrderId) : TagValue()
    data class Custom(val value: String) : TagValue()
}
