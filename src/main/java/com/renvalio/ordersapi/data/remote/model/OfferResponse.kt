/*
 * Serializable offer whose four fields have no defaults, so decoding fails when any is missing.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class OfferResponse(
    val id: String,
    val offerType: String,
    val offerAmount: Double,
    val qualifyingValue: Double,
)
