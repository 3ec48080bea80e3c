package com.renvalio.analytics

import com.renvalio.analytics.base.AnalyticsTagTool
import com.renvalio.analytics.events.TrackingEvent
import javax.inject.Inject

/**
 * Hands each event to the tag tools under its name, with "eventName" set to that name: to the tool
 * its "providerName" entry names, else to every tool; each tool acts on the names it knows.
 */
class Analytics @Inject constructor(private val tools: AnalyticsTools) : EventLogger {

    override fun logEvent(event: TrackingEvent) {
        val map = event.data + ("eventName" to event.type)
        toolsFor(map["providerName"]?.toString()).forEach { it.logEvent(event.type, map) }
    }

    private fun toolsFor(providerName: String?): List<AnalyticsTagTool> =
        if (providerName == null) tools.all else tools.all.filter { it.getAnalyticsToolName() == providerName }
}
