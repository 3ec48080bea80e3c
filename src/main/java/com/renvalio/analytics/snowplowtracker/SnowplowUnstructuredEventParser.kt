/*
 * Turns a flat map of prefixed keys into Snowplow context entries. contexts() picks every context_
 * key and parses its value as a JSON string into a schema plus a data map. It passes that data to
 * eventsMap, which keeps each data_ key without its prefix and converts its value using the
 * matching type_ key.
 */
package com.renvalio.analytics.snowplowtracker

import com.google.gson.Gson
import javax.inject.Inject

class SnowplowUnstructuredEventParser @Inject constructor() {
    companion object {
        const val DATA_PREFIX = "data_"
        const val TYPE_PREFIX = "type_"
        const val CONTEXT_PREFIX = "context_"
    }

    private val gson = Gson()

    fun contexts(map: Map<String, Any?>): List<Pair<String, Map<String, Any?>>> {
        val fullyQualifiedContexts = map.filter { it.key.startsWith(CONTEXT_PREFIX) }

        return fullyQualifiedContexts
            .mapNotNull {
                // An entry whose value is not a String, or is not valid JSON for ContextValue, is
                // dropped without logging.
                runCatching { parseContext(it) }
                    .getOrNull()
            }
    }

    private fun parseContext(context: Map.Entry<String, Any?>): Pair<String, Map<String, Any?>> {
        val contextJson = context.value as String
        val event = gson.fromJson(contextJson, ContextValue ::class.java)

        return event.schema to eventsMap(event.data)
    }

    fun eventsMap(map: Map<String, Any?>): Map<String, Any?> {
        // Work out which keys in data have DATA_PREFIX
        return map.keys
            .asSequence()
            .filter { it.startsWith(DATA_PREFIX) }
            .map { it.removePrefix(DATA_PREFIX) }
            .mapNotNull {
                tryToResolveType(map, it)
            }
            .toMap()
    }

    private fun tryToResolveType(map: Map<String, Any?>, key: String): Pair<String, Any>? {
        val typeItem = map[TYPE_PREFIX + key]
        val valueItem = map[DATA_PREFIX + key]

        // Null values are dropped, and a value whose conversion fails or whose type is unknown is
        // kept unchanged; for example, data_price="9.5" with type_price="number" gives price to
        // 9.5, but with type_price="boolean" it keeps "9.5".
        if (valueItem != null) {
            return if (typeItem is String) {
                val typeMapped = resolveValueType(typeItem, valueItem)

                typeMapped?.let {
                    key to it
                } ?: key to valueItem
            } else key to valueItem
        }

        return null
    }

    private fun resolveValueType(typeString: String, value: Any?): Any? {
        return when (typeString) {
            "number" -> getDoubleOrNull(value)
            "string" -> value as? String
            "boolean" -> value as? Boolean
            else -> null
        }
    }

    /**
     * Only Double values and numeric strings convert; an Int returns null and so is kept
     * unconverted.
     */
    private fun getDoubleOrNull(value: Any?) = when (value) {
        is Double -> value
        is String -> value.toDoubleOrNull()
        else -> null
    }
}
