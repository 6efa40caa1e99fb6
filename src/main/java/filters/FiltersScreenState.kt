/*
 * The filters screen is either Loading, a singleton, or Ready with its group states.
 */
package filters

sealed class FiltersScreenState {

    object Loading : FiltersScreenState()

    data class Ready(val data: FiltersScreenReadyState) : FiltersScreenState()

}
