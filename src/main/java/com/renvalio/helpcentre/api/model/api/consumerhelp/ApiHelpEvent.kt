/*
 * Keeps dataLayer as untyped JSON, so any JSON shape or null decodes into it.
 */
package com.renvalio.helpcentre.api.model.api.consumerhelp

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class ApiHelpEvent(
    val dataLayer: JsonElement?
)
