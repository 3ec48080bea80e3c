/*
 * Builds timestamped event requests, records each one in an in-memory list, then posts it to the
 * API on its own. Signals go through the same path with the placement id as metadata. Events from
 * a cached placement can be added back to the record.
 */
package repository

import events.EventNameValue
import events.EventType
import javax.inject.Inject
import javax.inject.Singleton
import network.EventRequest
import network.RoktApi
import signals.SignalType
import utils.SdkUtils

typealias RoktEventRepository = EventRepository

/** Posts placement signals to the server. */
@Singleton
class EventRepository @Inject constructor(private val api: RoktApi) {
    private val sentEvents = mutableListOf<EventRequest>()

    /**
     * Returns a copy taken under the lock, so callers can iterate it while other threads keep
     * adding events.
     */
    val events: List<EventRequest>
        get() = synchronized(sentEvents) { sentEvents.toList() }

    suspend fun postEvent(
        eventType: EventType,
        sessionId: String,
        parentGuid: String,
        token: String = "",
        jwtToken: String? = null,
        metadata: List<EventNameValue> = emptyList(),
        attributes: List<EventNameValue> = emptyList(),
    ) {
        val event = EventRequest(
            eventType.name, sessionId, parentGuid, token, jwtToken,
            metadata.associate { it.name to it.value }, attributes.associate { it.name to it.value },
            SdkUtils.roktDateFormat.format(java.util.Date()),
        )
        // The event is recorded before the network call, so it stays in the list even if
        // api.events throws.
        synchronized(sentEvents) { sentEvents.add(event) }
        api.events(listOf(event))
    }

    suspend fun sendSignalWithProvidedValues(
        signalType: SignalType,
        sessionId: String,
        instanceGuid: String,
        placementId: String,
    ) {
        // The signal's name must match an EventType constant, or valueOf throws
        // IllegalArgumentException.
        postEvent(EventType.valueOf(signalType.name), sessionId, instanceGuid, metadata = listOf(EventNameValue("placementId", placementId)))
    }

    /** Events already sent for a cached placement count as sent. */
    fun restoreEvents(events: List<EventRequest>) {
        synchronized(sentEvents) { sentEvents.addAll(events) }
    }
}
