package marker

/**
 * NestedMarker extends MarkerBase separately, so it is not a Marker.
 */
interface Marker : MarkerBase {
    interface NestedMarker : MarkerBase
}
