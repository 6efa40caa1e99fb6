/*
 * State of one filter value, whose label is either a known sort order or free text.
 */
package filters

data class FilterGroupValueState(
    val label: Kind,
    val key: String,
    val isSelected: Boolean,
    val canBeRemoved: Boolean
) {

    sealed class Kind {
        data class SortOrder(val knownSortOrderId: SortOrderId) : Kind()
        data class Other(val value: String) : Kind()
    }

}
