package com.renvalio.analytics.utils

import com.renvalio.analytics.events.TrackingEvent

import org.json.JSONArray
import org.json.JSONObject

import result.Results
import result.Result as SeoRestaurantResult

/**
 * Top-level values are stringified, so {"a":1,"b":[2,{"c":3}]} adds a="1" and b="[2, {c=3}]"; JSON
 * null becomes "null".
 */
@Suppress("ComplexMethod")
fun TrackingEvent.Builder.buildFromJson(data: String): SeoRestaurantResult<Throwable, TrackingEvent> {
    return when (val dataMap = mapFromJson(data)) {
        is SeoRestaurantResult.Success -> {
            dataMap.value.entries.forEach { keyValuePair ->
                addData(keyValuePair.key, keyValuePair.value.toString())
            }
            return Results.success(build())
        }

        is SeoRestaurantResult.Error -> Results.failure(dataMap.value)
    }
}

/**
 * Blank input gives an empty map, so the event gets no added data; parse errors come back as
 * failure rather than being thrown.
 */
private fun mapFromJson(json: String): SeoRestaurantResult<Throwable, Map<String, Any?>> {
    return runCatching { if (json.isBlank()) emptyMap() else JSONObject(json).toMap() }
        .fold({ Results.success(it) }, { Results.failure(it) })
}

private fun JSONObject.toMap(): Map<String, Any?> = keys()
    .asSequence()
    .associate { key ->
        val value = when (val value = get(key)) {
            // Arrays go through an index-keyed object so nested values are converted the same way
            is JSONArray -> JSONObject((0 until value.length()).associate { it.toString() to value[it] })
                .toMap()
                .values
                .toList()
            is JSONObject -> value.toMap()
            JSONObject.NULL -> null
            else -> value
        }
        key to value
    }
