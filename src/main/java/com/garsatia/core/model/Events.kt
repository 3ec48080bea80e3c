package com.garsatia.core.model

/**
 * A batch of events sent to the click endpoint.
 */
class Events(val events: Array<Payload>)

class EventData(val name: String, val properties: Any?)

class EventMeta(
    val platform: String,
    val deviceId: String?,
    val sessionId: String?,
    val pageTitle: String?,
    val ts: Long
)
