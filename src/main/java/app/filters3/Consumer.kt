/*
 * Stateless: each call builds the whole selection again from the settings it is given.
 */
package app.filters3

import discover.FilterSettings
import filters.FilterGroupEntry
import filters.FilterSelection
import filters.ProductTagEntry
import filters.SortOrderId
import filters.TagValue

/**
 * Turns the settings of the filter screen into a filter selection.
 */
class Consumer {
    /**
     * Each tag group title is both the id and the title of a multi-select group whose tags start
     * unselected. A sort group comes first, holding the chosen sort order, or the recommended one
     * when none is chosen, as its selected option.
     */
    fun toFilterSelection(filterSettings: FilterSettings): FilterSelection {
        // Each title becomes the group id as it stands, so two entries with the same title give
        // two groups sharing one id. For example, an entry ("Colour", [red, blue]) becomes group
        // "Colour" with two unselected tags, each labelled with its baseTitle and valued
        // TagValue.Custom(value).
        val groups = filterSettings.tagFilters.map { (title, tags) ->
            FilterGroupEntry(
                id = title,
                title = title,
                type = FilterGroupEntry.Type.MULTI,
                tags = tags.map { tag -> ProductTagEntry(tag.baseTitle, TagValue.Custom(tag.value), false) },
            )
        }.toMutableList()
        // This is null when no sort is chosen, and the fallbacks on the tag below then apply.
        val sortValue = filterSettings.productSort?.toFilterValueId()
        val sortGroup = FilterGroupEntry(
            id = "SortBy",
            title = "Sort",
            type = FilterGroupEntry.Type.MULTI,
            tags = listOf(
                ProductTagEntry(
                    tag = sortValue?.id?.value ?: "",
                    value = sortValue ?: TagValue.Known(SortOrderId.RECOMMENDED),
                    startsSelected = true,
                ),
            ),
        )
        // The sort group is inserted at index 0 after the mapping, which is why the list is made
        // mutable. With two tag groups the result is [SortBy, first, second].
        groups.add(0, sortGroup)
        return FilterSelection(groups)
    }
}
