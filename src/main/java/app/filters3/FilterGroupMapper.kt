/*
 * Converts loaded filter groups into FilterGroupEntry models, keeping group and tag order. A type
 * of "single" in any letter case becomes SINGLE, and anything else becomes MULTI. Each filter
 * value is compared case-insensitively with the SortOrderId values: a match becomes Known, and
 * otherwise the raw string is wrapped in Custom.
 */
package app.filters3

import com.dorravex.library.filters.FilterGroup
import filters.FilterGroupEntry
import filters.ProductTagEntry
import filters.SortOrderId
import filters.TagValue
import java.util.Locale

class FilterGroupMapper {

    fun mapFilterGroups(groups: List<FilterGroup>) =
        groups.map { group ->
            FilterGroupEntry(
                id = group.id,
                title = group.title,
                type = when {
                    (group.type).lowercase(Locale.UK) == "single" -> FilterGroupEntry.Type.SINGLE
                    else -> FilterGroupEntry.Type.MULTI
                },
                tags = group.filters.map { value ->

                    val sortOrder: TagValue =
                        SortOrderId.values()
                            .find { it.value.equals(value.value, true) }
                            ?.let { TagValue.Known(it) }
                            ?: TagValue.Custom(value.value)

                    // isDefault decides whether the tag is pre-selected.
                    ProductTagEntry(
                        tag = value.name,
                        value = sortOrder,
                        startsSelected = value.isDefault
                    )
                }
            )
        }

    /**
     * The key a tag value is matched by across selections: the sort order's id, or the raw value.
     */
    fun TagValue.key(): String = when (this) {
        is TagValue.Known -> id.value
        is TagValue.Custom -> value
    }
}
