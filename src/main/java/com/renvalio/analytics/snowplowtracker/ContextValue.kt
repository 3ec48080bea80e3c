package com.renvalio.analytics.snowplowtracker

/** A "context_X" entry's JSON: the context's schema and its data_/type_ map. */
internal data class ContextValue(val schema: String, val data: Map<String, Any?>)
