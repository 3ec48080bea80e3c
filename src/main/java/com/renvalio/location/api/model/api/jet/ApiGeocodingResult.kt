/*
 * Serializable pairing of a result's geometry with its properties, both required when decoding.
 */
package com.renvalio.location.api.model.api.jet

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiGeocodingResult(
    val geometry: ApiGeometry,
    val properties: ApiProperties
)
