/*
 * Serializable help query type; selected defaults to false when absent from input.
 */
package com.renvalio.helpcentre.api.model.api.consumerhelp

import kotlinx.serialization.Serializable

@Serializable
data class ApiHelpQueryType(
    val id: String?,
    val displayName: String,
    val selected: Boolean = false
)
