/*
 * Sends form lifecycle events to EventLogger under a compound name built from the type "Form" and
 * the action, such as form_start or form_error. Each public method picks the action and passes an
 * optional error and conversation ID. trackFormEvent then logs a debug line and emits one
 * TrackingEvent tagged with component_type Form.
 */
package com.renvalio.analytics.form

import com.renvalio.analytics.EventLogger
import com.renvalio.analytics.events.TrackingEvent
import logging.Logger

class FormFrameworkEventTracker(
    private val eventLogger: EventLogger
) {

    /**
     * formErrorType fills error_message for both backend and inline errors; only the action, and
     * therefore the event name, differs.
     */
    fun trackFormBackendError(formName: String, formErrorType: String, conversationId: String? = null) =
        trackFormEvent(formName, "error", formErrorType, conversationId)

    fun trackFormInlineError(formName: String, formErrorType: String) =
        trackFormEvent(formName, "inline_error", formErrorType)

    fun trackFormStart(formName: String) =
        trackFormEvent(formName, "start")

    fun trackFormSubmit(formName: String) =
        trackFormEvent(formName, "submit")

    fun trackFormSuccess(formName: String, conversationId: String? = null) =
        trackFormEvent(formName, "success", conversationId = conversationId)

    fun trackFormView(formName: String) =
        trackFormEvent(formName, "view")

    /**
     * Lowercases only the type, so ("Form", "inline_error") yields "form_inline_error"; the action
     * is used as given.
     */
    private fun getEventCompoundName(eventType: String, eventAction: String): String {
        val lowerEventType = eventType.lowercase()
        return "${lowerEventType}_$eventAction"
    }

    private fun trackFormEvent(
        formName: String?,
        formAction: String,
        formError: String? = null,
        conversationId: String? = null
    ) {
        val eventCompoundName = getEventCompoundName("Form", formAction)
        Logger.log(
            TAG,
            "Firing trackFormEvent event. Event: $eventCompoundName, component_name: $formName, " +
                "component_type : Form, " +
                "form_action: $formAction, error_message: $formError, " +
                "conversationId: $conversationId"
        )

        // The event name already encodes the action, yet form_action is still sent as its own key.
        eventLogger.logEvent(
            TrackingEvent.builder(eventCompoundName)
                .addData("component_type", "Form")
                .addData("component_name", formName)
                .addData("form_action", formAction)
                .addData("error_message", formError)
                .addData("conversationId", conversationId)
                .build()
        )
    }
}

private const val TAG = "FormFrameworkEventTracker"
