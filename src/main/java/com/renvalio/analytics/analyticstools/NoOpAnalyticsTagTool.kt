/*
 * Reports the name it was built with as its tool name and ignores every logged event.
 */
package com.renvalio.analytics.analyticstools

import com.renvalio.analytics.base.AnalyticsTagTool

internal class NoOpAnalyticsTagTool(
    private val name: String
) : AnalyticsTagTool {
    override fun getAnalyticsToolName() = name
    override fun logEvent(name: String, map: Map<String, Any>) = Unit
}
