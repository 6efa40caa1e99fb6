package app.analytics

/**
 * Product analytics (bag changes, product tag clicks), implemented by app.core.AnalyticsTracker.
 */
interface ProductAnalytics
