/*
 * Holds one serializable flag, which decodes to false when the JSON leaves it out.
 */
package com.renvalio.helpcentre.api.model.api.consumerhelp

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiConfig(
    val liveChatAuthenticationEnabled: Boolean = false,
)
