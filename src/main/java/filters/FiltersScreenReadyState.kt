/*
 * Payload of FiltersScreenState.Ready, holding the list of filter group states.
 */
package filters

data class FiltersScreenReadyState(val filterGroupState: List<FilterGroupState>)
