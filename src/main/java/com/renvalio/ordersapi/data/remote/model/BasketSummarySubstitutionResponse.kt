package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

/**
 * The substitution choice the customer made for unavailable items.
 */
@Serializable
data class BasketSummarySubstitutionResponse(
    val preference: String? = null,
)
