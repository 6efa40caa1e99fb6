/*
 * Closed set of filter events, whose only case is the singleton Idle.
 */
package filters

sealed class FilterEvent {

    object Idle : FilterEvent()

}
