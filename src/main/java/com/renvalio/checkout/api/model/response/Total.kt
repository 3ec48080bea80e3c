package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

/**
 * A total, in minor units.
 */
@Serializable
data class Total(
    val amount: Int,
    val formattedAmount: String? = null,
)
