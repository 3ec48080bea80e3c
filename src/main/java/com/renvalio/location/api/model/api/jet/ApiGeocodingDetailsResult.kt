/*
 * Serializable wrapper that decodes a response's features array into a list of geocoding results.
 */
package com.renvalio.location.api.model.api.jet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ApiGeocodingDetailsResult(
    @SerialName("features") val geocodingResults: List<ApiGeocodingResult>
)
