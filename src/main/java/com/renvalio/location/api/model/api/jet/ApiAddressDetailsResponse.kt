/*
 * Top-level details payload: the features array decodes into a list of features.
 */
package com.renvalio.location.api.model.api.jet

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiAddressDetailsResponse(
    val features: List<ApiAddressDetailsFeature>
)
