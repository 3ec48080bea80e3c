/*
 * Serializable banner holding one header string and an ordered list of body strings.
 */
package com.renvalio.helpcentre.api.model.api.consumerhelp

import kotlinx.serialization.Serializable

@Serializable
data class ApiHelpBanner(
    val header: String,
    val body: List<String>
)
