package app.plugins

/**
 * Holds the event trackers as one list; order and duplicates are kept.
 */
data class AnalyticsPlugins(val plugins: List<EventTracker>)
