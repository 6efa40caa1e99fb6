/*
 * As a data class, equality and hashing cover id, title, type and tags together.
 */
package filters

/**
 * A filter group with its options; type tells whether one or several options can be chosen.
 */
data class FilterGroupEntry(
    val id: String,
    val title: String,
    val type: Type,
    val tags: List<ProductTagEntry>,
) {
    enum class Type { SINGLE, MULTI }
}
