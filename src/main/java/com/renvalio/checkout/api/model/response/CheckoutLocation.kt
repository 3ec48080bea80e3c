/*
 * Pairs an optional Address with optional CheckoutGeolocation; either can be null independently.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

@Serializable
data class CheckoutLocation(
    val address: Address?,
    val geolocation: CheckoutGeolocation?,
)
