/*
 * Routes analytics maps to the Snowplow tracker by their eventName entry. Screen view maps and
 * unstructured self-describing event maps are parsed by injected parsers and tracked. Any other
 * name is reported to the crash logger as an exception instead of being thrown.
 * generateContextMaybe adds one case: it returns a generated context string for generateContext
 * maps, and otherwise logs the map as an event and returns null.
 */
package com.renvalio.analytics.analyticstools

import com.renvalio.analytics.base.SnowplowAnalyticsTagTool
import com.renvalio.analytics.snowplowtracker.SnowplowContextGenerator
import com.renvalio.analytics.snowplowtracker.SnowplowScreenViewEventParser
import com.renvalio.analytics.snowplowtracker.SnowplowTracker
import com.renvalio.analytics.snowplowtracker.SnowplowUnstructuredEventParser

import logging.CrashLogger
import javax.inject.Inject

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

class SnowplowAnalyticsTool @Inject constructor(
    private val snowplowTracker: SnowplowTracker,
    private val crashLogger: CrashLogger,
    private val snowplowScreenViewEventParser: SnowplowScreenViewEventParser,
    private val snowplowUnstructuredEventParser: SnowplowUnstructuredEventParser,
    private val snowplowContextGenerator: SnowplowContextGenerator,
) : SnowplowAnalyticsTagTool {

    override fun logEvent(name: String, map: Map<String, Any>) {
        // Dispatch uses the map's eventName entry, not the name parameter.
        when (map["eventName"]) {
            SCREEN_VIEW_EVENT_NAME -> trackScreenViewEvent(map)
            UNSTRUCTURED_EVENT_NAME -> trackUnstructuredEvent(map)
            else -> crashLogger.logException(Exception("Snowplow: Tried to track unrecognised event name: ${map["eventName"]}, input map: $map"))
        }
    }

    override fun generateContextMaybe(name: String, map: Map<String, Any>): String? {
        if (map["eventName"] == GENERATE_CONTEXT) return snowplowContextGenerator.generateContextMaybe(map)
        // Any other map is tracked as a normal event, so callers can send every event through this
        // method.
        logEvent(name, map)
        return null
    }

    override fun getAnalyticsToolName() = TOOL_NAME

    private fun trackScreenViewEvent(map: Map<String, Any>) {
        val (screenName, screenId) = snowplowScreenViewEventParser.screenViewEvent(map)
        // Without a screen name nothing is tracked and the map is reported instead.
        if (screenName != null) snowplowTracker.trackScreenViewEvent(screenName, screenId)
        else crashLogger.logException(Exception("Snowplow: Couldn't track screen view event, input map: $map"))
    }

    private fun trackUnstructuredEvent(map: Map<String, Any?>) {
        val eventName = map["schema"]
        // The schema entry names the event's schema and the parser supplies its data. Each context
        // pair becomes a separate SelfDescribingJson attached to the event.
        if (eventName is String) snowplowTracker.trackUnstructuredEvent(
            SelfDescribingJson(eventName, snowplowUnstructuredEventParser.eventsMap(map)),
            snowplowUnstructuredEventParser.contexts(map).map { (schemaName, contextData) ->
                SelfDescribingJson(schemaName, contextData)
            },
        )
        else crashLogger.logException(Exception("Snowplow: Couldn't track unstructured event, input map: $map"))
    }

    companion object {
        const val TOOL_NAME = "Snowplow"
        const val SCREEN_VIEW_EVENT_NAME = "trackScreenViewEvent"
        const val UNSTRUCTURED_EVENT_NAME = "trackUnstructuredEvent"
        const val GENERATE_CONTEXT = "generateContext"
    }
}
