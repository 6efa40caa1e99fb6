package filters

/**
 * One option of a filter group: its label, its value and whether it is selected to begin with.
 */
data class ProductTagEntry(
    val tag: String,
    val value: TagValue,
    val startsSelected: Boolean,
)
