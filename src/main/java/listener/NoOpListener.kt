/*
 * Event tracker whose trackEvent discards every event and its parameters.
 */
package listener

import analytics.EventTracker

object NoOpListener : EventTracker {
  override fun trackEvent(
    eventName: String,
    params: Map<String, Any>
  ) = Unit
}
