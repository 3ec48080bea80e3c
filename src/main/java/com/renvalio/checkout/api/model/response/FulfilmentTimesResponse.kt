package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

/**
 * The times the restaurant can fulfil this checkout.
 */
@Serializable
data class FulfilmentTimesResponse(
    val asapAvailable: Boolean = false,
    val times: List<FulfilmentTime> = emptyList(),
)
