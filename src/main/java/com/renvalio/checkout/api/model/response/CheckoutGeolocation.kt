/*
 * Holds a latitude and longitude pair, both non-null and required when decoding.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

@Serializable
data class CheckoutGeolocation(
    val latitude: Double,
    val longitude: Double,
)
