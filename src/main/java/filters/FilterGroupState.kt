/*
 * Immutable state of one filter group, with its value states and selection flags.
 */
package filters

data class FilterGroupState(
    val id: String,
    val label: String,
    val valueStates: List<FilterGroupValueState>,
    val supportsMultiSelection: Boolean,
    val isSelected: Boolean
)
