package com.renvalio.analytics.snowplowtracker

import com.google.gson.Gson
import javax.inject.Inject

/**
 * Answers a "generateContext" request: the self-describing context JSON for its "schema" and its
 * data_/type_ entries, or null without a schema.
 */
class SnowplowContextGenerator @Inject constructor(private val parser: SnowplowUnstructuredEventParser) {
    fun generateContextMaybe(map: Map<String, Any?>): String? {
        val schema = map["schema"] as? String ?: return null
        return Gson().toJson(mapOf("schema" to schema, "data" to parser.eventsMap(map)))
    }
}
