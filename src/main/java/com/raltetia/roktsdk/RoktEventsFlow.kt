package com.raltetia.roktsdk

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import utils.addTimestamp

internal suspend fun ProducerScope<RoktEvent>.roktEventsFlow(
    viewName: String,
    isGlobal: Boolean,
) {
    // Global listeners without a view name are keyed by the default init event name
    val id = (if (viewName.isEmpty() && isGlobal) "DEFAULT_ROKT_INIT_EVENT" else viewName).addTimestamp()
    val listener = object : RoktEventListener {
        override fun onEvent(event: RoktEvent) {
            // trySend never suspends, so when the channel is full or closed the event is dropped
            // rather than blocking the sender.
            trySend(event)
        }
    }
    Rokt.roktImplementation.registerRoktEventListener(listener, id)
    // Keeps the listener registered until the collector cancels, then removes it so no more sends
    // happen.
    awaitClose { Rokt.roktImplementation.unregisterRoktEventListener(id) }
}
