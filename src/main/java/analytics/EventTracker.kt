/*
 * Declares the one call every analytics destination implements, with a non-null parameter map.
 */
package analytics

/**
 * One analytics destination: it receives every tracked event by name with its parameters.
 */
interface EventTracker {
    fun trackEvent(eventName: String, params: Map<String, Any>)
}
