/*
 * Turns form interactions into analytics events named "Form". Each public method fixes a
 * form_action value and forwards the screen and form names, optional field lists and an optional
 * conversation ID to trackFormEvent. That method writes a debug log line and then sends one
 * TrackingEvent through the injected EventLogger. Field lists are collapsed into comma-separated
 * strings, and any value a method does not supply is passed to addData as null.
 */
package com.renvalio.analytics.form

import b31.e_2

import com.renvalio.analytics.EventLogger
import com.renvalio.analytics.events.TrackingEvent
import logging.Logger

/**
 * The only state is the EventLogger, so each call produces one independent event.
 */
@e_2
class FormEventTracker(
    private val eventLogger: EventLogger
) {

    //region backend errors
    fun trackFormBackendError(
        screenName: String,
        formName: String,
        formErrorType: String,
        formAutoFilledFields: List<String>? = null,
        formChangedFields: List<String>? = null,
        conversationId: String? = null
    ) =
        trackFormEvent(
            screenName = screenName,
            formName = formName,
            formAction = "error",
            formError = formErrorType,
            formAutoFill = commaListOrNull(formAutoFilledFields),
            formChanges = commaListOrNull(formChangedFields),
            conversationId = conversationId
        )
    //endregion

    //region other shared events
    fun trackFormClickAddressBook(
        screenName: String,
        formName: String,
        formAutoFilledFields: List<String>? = null,
        formChangedFields: List<String>? = null
    ) =
        trackFormEvent(
            screenName = screenName,
            formName = formName,
            formAction = "click_address_book",
            formAutoFill = commaListOrNull(formAutoFilledFields),
            formChanges = commaListOrNull(formChangedFields)
        )

    /**
     * Sends only the screen and form names; the error, autofill, changes and conversationId keys
     * go out as null.
     */
    fun trackFormClickOpenEmail(
        screenName: String,
        formName: String
    ) =
        trackFormEvent(
            screenName = screenName,
            formName = formName,
            formAction = "click_open_email"
        )

    /**
     * Same shape as the open-email click, differing only in form_action.
     */
    fun trackFormClickRequestNewResetLink(
        screenName: String,
        formName: String
    ) =
        trackFormEvent(
            screenName = screenName,
            formName = formName,
            formAction = "click_request_new_reset_link"
        )

    /**
     * Same shape as the other click methods, differing only in form_action.
     */
    fun trackFormClickWrongAccount(
        screenName: String,
        formName: String
    ) =
        trackFormEvent(
            screenName = screenName,
            formName = formName,
            formAction = "click_wrong_account"
        )

    /**
     * The backend error sends a single error type, but here the list of failing fields is joined
     * into error_message. For example, ["email","email","zip"] becomes "email,zip", and an empty
     * list sends null.
     */
    fun trackFormInlineError(
        screenName: String,
        formName: String,
        formInlineErrorFields: List<String>,
        formAutoFilledFields: List<String>? = null,
        formChangedFields: List<String>? = null
    ) =
        trackFormEvent(
            screenName = screenName,
            formName = formName,
            formAction = "inline_error",
            formError = commaListOrNull(formInlineErrorFields),
            formAutoFill = commaListOrNull(formAutoFilledFields),
            formChanges = commaListOrNull(formChangedFields)
        )

    /**
     * Accepts autofilled fields and a conversation ID but no changed fields, so form_changes is
     * always null for this action.
     */
    fun trackFormResetEmailDispatched(
        screenName: String,
        formName: String,
        formAutoFilledFields: List<String>? = null,
        conversationId: String? = null
    ) =
        trackFormEvent(
            screenName = screenName,
            formName = formName,
            formAction = "reset_email_dispatched",
            formAutoFill = commaListOrNull(formAutoFilledFields),
            conversationId = conversationId
        )

    /**
     * Start reports only autofilled fields; error_message, form_changes and conversationId are
     * sent as null.
     */
    fun trackFormStart(
        screenName: String,
        formName: String,
        formAutoFilledFields: List<String>? = null
    ) =
        trackFormEvent(
            screenName = screenName,
            formName = formName,
            formAction = "start",
            formAutoFill = commaListOrNull(formAutoFilledFields)
        )

    /**
     * Submit takes no conversationId, unlike success and backend error, which accept one from the
     * caller.
     */
    fun trackFormSubmit(
        screenName: String,
        formName: String,
        formAutoFilledFields: List<String>? = null,
        formChangedFields: List<String>? = null
    ) =
        trackFormEvent(
            screenName = screenName,
            formName = formName,
            formAction = "submit",
            formAutoFill = commaListOrNull(formAutoFilledFields),
            formChanges = commaListOrNull(formChangedFields)
        )

    /**
     * The only action besides backend error that can carry all three optional values: autofill,
     * changes and conversationId.
     */
    fun trackFormSuccess(
        screenName: String,
        formName: String,
        formAutoFilledFields: List<String>? = null,
        formChangedFields: List<String>? = null,
        conversationId: String? = null
    ) =
        trackFormEvent(
            screenName = screenName,
            formName = formName,
            formAction = "success",
            formAutoFill = commaListOrNull(formAutoFilledFields),
            formChanges = commaListOrNull(formChangedFields),
            conversationId = conversationId
        )
    //endregion

    private fun commaListOrNull(fields: List<String>?): String? =
        fields?.let { if (fields.isEmpty()) null else fields.distinct().joinToString(",") }

    /**
     * commaListOrNull maps a null or empty list to null. Otherwise it drops duplicates, keeping
     * first-seen order, and joins the rest with commas, so ["a","b","a"] gives "a,b". formName is
     * nullable here, though every public caller passes a non-null String.
     */
    private fun trackFormEvent(
        screenName: String,
        formName: String?,
        formAction: String,
        formError: String? = null,
        formAutoFill: String? = null,
        formChanges: String? = null,
        conversationId: String? = null
    ) {
        // The log text calls the error form_error, while the event stores the same value under
        // error_message.
        Logger.log(
            TAG,
            "Firing trackFormEvent event. screenName: $screenName, form_name: $formName, form_action: $formAction, " +
                "form_error: $formError, form_autofill: $formAutoFill, form_changes: $formChanges, conversationId: $conversationId"
        )

        // Nullable values are passed straight to addData; screenName and conversationId use
        // camelCase keys, while the form keys use snake_case.
        eventLogger.logEvent(
            TrackingEvent.builder("Form")
                .addData("screenName", screenName)
                .addData("form_name", formName)
                .addData("form_action", formAction)
                .addData("error_message", formError)
                .addData("form_autofill", formAutoFill)
                .addData("form_changes", formChanges)
                .addData("conversationId", conversationId)
                .build()
        )
    }
}

/**
 * File-private, so the identically named TAG in FormFrameworkEventTracker.kt does not clash with
 * it.
 */
private const val TAG = "FormEventTracker"
