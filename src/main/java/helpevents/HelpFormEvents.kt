package helpevents

import ui.UiEvent

private const val SCHEMA = "iglu:jet/cx_help/jsonschema/1-0-0"

/** The help form was shown. */
class HelpFormViewEvent : UiEvent<Map<String, String>>(SCHEMA, mapOf("action" to "help_form_viewed"), emptyList())

object HelpFormEvents {
    /** The help form was left (back or the home button). */
    fun exitEvent(): UiEvent<Map<String, String>> = UiEvent(SCHEMA, mapOf("action" to "help_form_exited"), emptyList())
}
