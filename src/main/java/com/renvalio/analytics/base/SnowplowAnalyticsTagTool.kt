package com.renvalio.analytics.base

/**
 * A tag tool that can also answer a "generateContext" call with the context it builds.
 */
interface SnowplowAnalyticsTagTool : AnalyticsTagTool {
    fun generateContextMaybe(name: String, map: Map<String, Any>): String?
}
