/*
 * Serializable request carrying address lines, with noPostcodeFilter defaulting to false.
 */
package com.renvalio.location.api.model.api.jet

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiGeocodingRequest(
    val addressLines: List<String>,
    val noPostcodeFilter: Boolean = false
)
