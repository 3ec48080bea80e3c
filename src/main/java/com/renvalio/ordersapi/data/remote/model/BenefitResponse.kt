package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

/**
 * A benefit (e.g. a membership perk) applied to the order.
 */
@Serializable
data class BenefitResponse(
    val type: String? = null,
    val name: String? = null,
    val amount: Double = 0.0,
)
