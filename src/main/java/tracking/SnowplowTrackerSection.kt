/*
 * Converts typed UiEvent objects into Snowplow events for a TrackerController. Payloads and
 * contexts alike go through encode and toPlain, which turn kotlinx JSON into plain maps, lists and
 * primitives.
 */
package tracking

import com.snowplowanalytics.snowplow.controller.TrackerController
import com.snowplowanalytics.snowplow.event.ScreenViewEvent
import com.snowplowanalytics.snowplow.event.SelfDescribing
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.serializer
import ui.ScreenView
import ui.UiEvent
import wi.EventTracker
import java.util.UUID

/**
 * Sends typed events to Snowplow: screen views as Snowplow screen views, every other event as a
 * self-describing event of its schema and payload; the event's contexts go with it.
 */
class SnowplowTrackerSection(
    private val controller: TrackerController
) : EventTracker<UiEvent<*>> {
    override val id: String = ID

    override suspend fun trackEvent(event: UiEvent<*>) {
        // Contexts are converted first so they attach to whichever kind of event is built.
        val contexts = event.contexts.map { it.toBaseContext() }
        val snowplowEvent = if (event is ScreenView) {
            val screen = event.payload
            // The screen's id must be a UUID string, since UUID.fromString throws otherwise.
            ScreenViewEvent(screen.name, UUID.fromString(screen.id))
        } else {
            SelfDescribing(SelfDescribingJson(event.schema, encode(event.payload)))
        }
        controller.track(snowplowEvent.withContexts(contexts))
    }

    companion object {
        const val ID = "SnowplowTracker"
    }
}

/**
 * The context as Snowplow's self-describing JSON: its schema and its serialized fields.
 */
fun ui.SelfDescribing.toBaseContext(): SelfDescribingJson = SelfDescribingJson(schema, encode(this))

/**
 * A null or Unit payload becomes an empty map. A payload whose JSON is not an object also ends up
 * empty, because the cast yields null.
 */
private fun encode(value: Any?): Map<String, Any?> =
    if (value == null || value is Unit) emptyMap()
    else (Json.encodeToJsonElement(serializer(value.javaClass), value).toPlain() as? Map<String, Any?>).orEmpty()

/**
 * Primitives keep their JSON type: quoted text stays a string, then boolean, whole number and
 * decimal are tried in turn, so 3 becomes a Long and 3.5 a Double.
 */
private fun JsonElement.toPlain(): Any? = when (this) {
    is JsonNull -> null
    is JsonObject -> mapValues { it.value.toPlain() }
    is JsonArray -> map { it.toPlain() }
    is JsonPrimitive -> if (isString) content else booleanOrNull ?: longOrNull ?: doubleOrNull ?: content
}
