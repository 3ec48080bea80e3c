package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

/**
 * The order's payment totals; every field has a default, so TotalsResponse() is the empty total.
 */
@Serializable
data class TotalsResponse(
    val subtotal: Double = 0.0,
    val discount: Double = 0.0,
    val fees: Double = 0.0,
    val tips: Double = 0.0,
    val total: Double = 0.0,
)
