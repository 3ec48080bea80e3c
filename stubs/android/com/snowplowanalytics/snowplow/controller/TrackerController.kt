// Stand-in for the Snowplow Android tracker's controller (not served here): keeps each tracked event
// in memory (a run can show them) instead of sending it to a collector.
package com.snowplowanalytics.snowplow.controller

import com.snowplowanalytics.snowplow.event.DomainEvent
import java.util.UUID

class TrackerController(val namespace: String, val endpoint: String) {
    class Subject {
        var userId: String? = null
    }

    val subject = Subject()
    val tracked = mutableListOf<DomainEvent>()

    fun track(event: DomainEvent): UUID {
        synchronized(tracked) { tracked.add(event) }
        return UUID.randomUUID()
    }
}
