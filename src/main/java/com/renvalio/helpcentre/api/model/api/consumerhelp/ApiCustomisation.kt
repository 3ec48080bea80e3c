/*
 * Groups the decoded customisation payload: config, personalisation, a raw JSON data layer,
 * experiment events, top-level actions and an optional immediate action.
 */
package com.renvalio.helpcentre.api.model.api.consumerhelp

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * config and dataLayer have no defaults, so decoding fails if either key is missing, while both
 * lists fall back to empty.
 */
@Serializable
internal data class ApiCustomisation(
    val helpSessionId: String? = "",
    val config: ApiConfig,
    val personalisation: ApiPersonalisation?,
    val dataLayer: JsonObject,
    val experimentEvents: List<ApiExperimentV2> = emptyList(),
    val topLevelActions: List<ApiHelpAction> = emptyList(),
    val immediateAction: ApiHelpFlowResponse?,
)
