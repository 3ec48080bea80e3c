/*
 * Serializable properties of a location record, nesting ApiSource; fields are nullable but lack
 * defaults, so kotlinx.serialization still requires each key unless configured otherwise.
 */
package com.renvalio.location.api.model.api.jet

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiProperties(
    val address: List<String>?,
    val countryCode: String?,
    val formattedAddress: String?,
    val source: ApiSource?,
    val structuredAddress: ApiStructuredAddress?,
    val accuracyScore: Int?,
    val geocodingProvider: String?,
    val matchScore: Int?,
    val tenant: String?,
)
