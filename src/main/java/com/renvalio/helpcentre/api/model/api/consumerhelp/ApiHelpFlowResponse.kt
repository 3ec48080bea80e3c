package com.renvalio.helpcentre.api.model.api.consumerhelp

import kotlinx.serialization.Serializable

/**
 * Top-level flow response; a missing modals field decodes as an empty map.
 */
@Serializable
data class ApiHelpFlowResponse(
    val stepResponse: ApiHelpStepResponse,
    /**
     * Step responses for modals, keyed by modal id. Empty when none are sent.
     * */
    val modals: Map<String, ApiHelpStepResponse> = emptyMap()
)
