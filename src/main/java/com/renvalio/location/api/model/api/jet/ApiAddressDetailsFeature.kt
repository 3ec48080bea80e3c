/*
 * Serializable model that pairs one feature's geometry with its properties.
 */
package com.renvalio.location.api.model.api.jet

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiAddressDetailsFeature(
    val geometry: ApiGeometry,
    val properties: ApiProperties
)
