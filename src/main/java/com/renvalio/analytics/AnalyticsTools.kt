/*
 * Holds the app's four tag tools and lists them in one fixed order.
 */
package com.renvalio.analytics

import com.renvalio.analytics.base.AnalyticsTagTool

/**
 * The app's tag tools.
 */
class AnalyticsTools(
    val firebase: AnalyticsTagTool,
    val facebook: AnalyticsTagTool,
    val snowplow: AnalyticsTagTool,
    val branch: AnalyticsTagTool,
) {
    /**
     * Being a getter, each read builds a new list of the four tools.
     */
    val all: List<AnalyticsTagTool> get() = listOf(firebase, facebook, snowplow, branch)
}
