package discover

import com.dorravex.model.Tag

/**
 * The sort order and the chosen tags, per tag group title, of the filter screen for one category.
 */
data class FilterSettings(
    val categoryId: String,
    val productSort: SortOrder? = null,
    val tagFilters: Map<String, List<Tag>> = emptyMap(),
)
