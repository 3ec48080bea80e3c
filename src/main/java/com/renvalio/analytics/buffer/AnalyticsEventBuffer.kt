package com.renvalio.analytics.buffer

import com.renvalio.analytics.EventLogger
import com.renvalio.analytics.OptionalTrackingManager
import com.renvalio.analytics.events.TrackingEvent
import coroutines.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds events until [release] (bootstrap done and consent known), then hands them to the
 * subscriber in order on the io dispatcher; later events go straight through. [discard] drops the
 * held events when tracking is refused.
 */
class AnalyticsEventBuffer(
    private val applicationScope: CoroutineScope,
    private val dispatchers: CoroutineDispatchers,
    private val subscriber: EventLogger,
    private val tracker: OptionalTrackingManager? = null,
) : EventLogger {
    private val held = mutableListOf<TrackingEvent>()
    private var released = false
    private var discarded = false

    override fun logEvent(event: TrackingEvent) {
        synchronized(held) {
            if (!released) {
                if (!discarded) held.add(event)
                return
            }
        }
        subscriber.logEvent(event)
    }

    fun release() {
        val events = synchronized(held) {
            released = true
            held.toList().also { held.clear() }
        }
        applicationScope.launch(dispatchers.io) { events.forEach(subscriber::logEvent) }
    }

    fun discard() = synchronized(held) {
        discarded = true
        held.clear()
    }

    /**
     * At the end of start-up: applies the user's consent to the tools, then releases the held
     * events if analytics is allowed, drops them if it is refused, and keeps holding them while
     * the user has not chosen.
     */
    fun onBootstrapped() {
        val consent = tracker?.applyConsent()
        when {
            consent == null || consent.isAnalyticsAllowed -> release()
            consent.hasChosen -> discard()
        }
    }
}
