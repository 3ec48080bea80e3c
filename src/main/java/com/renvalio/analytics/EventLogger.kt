package com.renvalio.analytics

import com.renvalio.analytics.events.TrackingEvent

/**
 * Where screens send their tag-tool events.
 */
interface EventLogger {
    fun logEvent(event: TrackingEvent)
}
