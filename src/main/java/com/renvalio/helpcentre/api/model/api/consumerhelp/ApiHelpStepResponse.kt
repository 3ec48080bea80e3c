package com.renvalio.helpcentre.api.model.api.consumerhelp

import kotlinx.serialization.Serializable

/**
 * Response model for the Help Centre API
 */

@Serializable
sealed class ApiHelpStepResponse {
    abstract val id: String?
}
