package com.renvalio.helpcentre.ui.helpcentre

import com.renvalio.analytics.tracker.JetEventTracker
import consumerhelp.AnalyticEvent
import consumerhelp.HelpAction
import consumerhelp.HelpTopic
import helperrors.HelpCentreError
import ui.UiEvent

/** What the help centre shows: its topics and the help service's actions, or why it could not load. */
sealed class HelpCentreComposeUiState {
    data object Loading : HelpCentreComposeUiState()

    data class Content(val topics: List<HelpTopic>, val actions: List<HelpAction>) : HelpCentreComposeUiState()

    data class Error(private val error: HelpCentreError) : HelpCentreComposeUiState() {
        fun error() = error
    }
}

/** Whether the help centre's data is loading or loaded. */
sealed class HelpCentreUiState {
    data object Loading : HelpCentreUiState()
    data object Loaded : HelpCentreUiState()
}

/** Tracks the click on a help action's button. */
internal fun JetEventTracker.trackAnalyticEvent(event: AnalyticEvent) = trackEvent(
    UiEvent("iglu:jet/cx_help/jsonschema/1-0-0", mapOf("action" to "help_action_clicked", "actionId" to event.actionId, "label" to event.title), emptyList()),
)
