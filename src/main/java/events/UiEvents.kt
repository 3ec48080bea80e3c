package events

import ui.UiEvent

/** Interaction events of the help screens. */
object UiEvents {
    fun backClicked(): UiEvent<Map<String, String>> =
        UiEvent("iglu:jet/cx_interaction/jsonschema/1-0-0", mapOf("action" to "back_clicked"), emptyList())
}
