/*
 * Serializable address payload whose fields all default to null, so decoding succeeds when the
 * JSON omits any of them.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class AddressInfoResponse(
    val addressLines: List<String>? = null,
    val city: String? = null,
    val region: String? = null,
    val locality: String? = null,
    val postalCode: String? = null,
    val countryCode: String? = null,
    val location: GeoPositionResponse? = null,
)
