package listener

import app.tracking.EventTracker

/**
 * Discards every event, so it can stand in wherever an EventTracker is required.
 */
object NoOpListener : EventTracker {
  override fun track(
    eventName: String,
    params: Map<String, Any?>
  ) = Unit
}
