/*
 * Holds one help step's content as decoded by kotlinx.serialization. The step carries a header, a
 * title, body lines, a list of actions, an optional close button, an optional event and experiment
 * events, plus an optional refund amount and its label.
 */
package com.renvalio.helpcentre.api.model.api.consumerhelp.step

import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiExperimentV2
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHeaderIcon
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpAction
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpEvent
import kotlinx.serialization.Serializable

/**
 * The two refund fields default to null, so payloads without them still decode. With default Json
 * settings, the other nullable fields have no default, so their keys must be present even when
 * their value is null.
 */
@Serializable
internal data class ApiDataCompensationMethodSelection(
    val headerIcon: ApiHeaderIcon?,
    val header: String,
    val title: String,
    val body: List<String>,
    val actions: List<ApiHelpAction>,
    val closeButton: ApiHelpAction?,
    val event: ApiHelpEvent?,
    val experimentEvents: List<ApiExperimentV2>,
    val refundAmountHeader: String? = null,
    val refundAmount: String? = null,
)
