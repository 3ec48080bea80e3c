// Stand-in for the Snowplow Android tracker's events (not served here): each keeps its fields and contexts.
package com.snowplowanalytics.snowplow.event

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import java.util.UUID

interface DomainEvent {
    val contexts: MutableList<SelfDescribingJson>
}

abstract class TrackableEvent : DomainEvent {
    override val contexts: MutableList<SelfDescribingJson> = mutableListOf()

    fun withContexts(contexts: List<SelfDescribingJson>): TrackableEvent {
        this.contexts.addAll(contexts)
        return this
    }
}

abstract class PrimitiveEvent : TrackableEvent() {
    abstract val name: String
}

class ScreenViewEvent(val screenName: String, val screenId: UUID = UUID.randomUUID()) : PrimitiveEvent() {
    /**
     * The real tracker sends screen views as self-describing events with a schema; this stub makes
     * them primitive events instead.
     */
    override val name: String get() = "screen_view"
    override fun toString() = "ScreenViewEvent($screenName, $screenId, $contexts)"
}

class Structured(val category: String, val action: String) : PrimitiveEvent() {
    var label: String? = null
        private set
    var value: Double? = null
        private set
    override val name: String get() = "se"

    fun label(label: String?) = apply { this.label = label }
    fun value(value: Double?) = apply { this.value = value }
    override fun toString() = "Structured($category, $action, $label, $value, $contexts)"
}

class SelfDescribing(val eventData: SelfDescribingJson) : TrackableEvent() {
    override fun toString() = "SelfDescribing($eventData, $contexts)"
}
