/*
 * EMPTY is one shared default holding a single SINGLE group that preselects the recommended order;
 * @JvmField exposes it to Java as a plain static field, not a companion getter.
 */
package filters

/**
 * The filter groups chosen for a product list, in display order.
 */
data class FilterSelection(val groups: List<FilterGroupEntry>) {
    companion object {
        /**
         * No filters: only the sort group, with the recommended order selected.
         */
        @JvmField
        val EMPTY = FilterSelection(
            listOf(
                FilterGroupEntry(
                    id = "SortBy",
                    title = "Sort",
                    type = FilterGroupEntry.Type.SINGLE,
                    tags = listOf(ProductTagEntry("", TagValue.Known(SortOrderId.RECOMMENDED), true)),
                ),
            ),
        )
    }
}
