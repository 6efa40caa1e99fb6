package marker

import kotlin.jvm.internal.markers.KMappedMarker

/**
 * NestedMarker extends KMappedMarker separately, so it is not a Marker.
 */
interface Marker : KMappedMarker {
    interface NestedMarker : KMappedMarker
}
