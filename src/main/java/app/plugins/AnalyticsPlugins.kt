/*
 * Holds a list of EventTracker instances as one data class value.
 */
package app.plugins

import analytics.EventTracker

data class AnalyticsPlugins(val plugins: List<EventTracker>)
