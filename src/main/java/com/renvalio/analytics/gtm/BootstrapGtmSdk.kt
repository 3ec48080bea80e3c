package com.renvalio.analytics.gtm

import com.renvalio.analytics.AnalyticsTools
import com.renvalio.analytics.base.AnalyticsTagTool
import logging.CrashLogger

/**
 * Registers each tag tool under its name, as the tag container's function-call tags name them;
 * [execute] runs once at start, [tag] then answers for a container tag.
 */
class BootstrapGtmSdk(
    private val analyticsTools: AnalyticsTools,
    private val crashLogger: CrashLogger,
) {
    private val tags = mutableMapOf<String, AnalyticsTagTool>()

    fun execute() {
        analyticsTools.all.forEach { tags[it.getAnalyticsToolName()] = it }
        crashLogger.log(TAG, "tag tools registered: ${tags.keys}")
    }

    fun tag(name: String): AnalyticsTagTool? = tags[name]

    private companion object {
        const val TAG = "BootstrapGtmSdk"
    }
}
