/*
 * Converts a TrackingEvent into a Snowplow event based on its type string: "Screen" becomes a
 * screen view, and "Simple", "Complex" and "SimpleV2" become structured events; any other type
 * gives null, which track() turns into a failure.
 */
@file:JvmName("SnowplowTrackerImplKt")

package com.renvalio.analytics.snowplowtracker

import com.renvalio.analytics.events.TrackingEvent
import com.snowplowanalytics.snowplow.event.DomainEvent
import com.snowplowanalytics.snowplow.event.ScreenViewEvent
import com.snowplowanalytics.snowplow.event.Structured

@Suppress("CyclomaticComplexMethod", "ComplexCondition")
internal fun TrackingEvent.toSnowPlowEvent(): DomainEvent? {
    val category = data.getOrDefault("eventCategory", "").toString()
    val action = data.getOrDefault("eventAction", "").toString()
    return when (type) {
        "Screen" -> {
            ScreenViewEvent((data["screen"] ?: data.getOrDefault("screenName", "")).toString())
        }
        "Simple" -> {
            Structured(category, action).label(data["eventExtra"]?.toString())
        }
        "Complex", "SimpleV2" -> {
            // eventValue is read as text and parsed, so "3.5" gives 3.5, while "abc" or a missing
            // value gives null.
            Structured(category, action)
                .label(data["eventLabel"]?.toString())
                .value(data["eventValue"]?.toString()?.toDoubleOrNull())
        }
        else -> null
    }
}
