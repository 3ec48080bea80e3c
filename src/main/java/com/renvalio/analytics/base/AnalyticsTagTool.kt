package com.renvalio.analytics.base

/**
 * One tag tool (Firebase, Facebook, Snowplow, Branch): takes an event by name with its data.
 */
interface AnalyticsTagTool {
    fun getAnalyticsToolName(): String

    fun logEvent(name: String, map: Map<String, Any>)
}
