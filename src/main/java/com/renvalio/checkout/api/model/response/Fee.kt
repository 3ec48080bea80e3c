package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

/**
 * A fee of a payment type, in minor units.
 */
@Serializable
data class Fee(
    val amount: Int = 0,
)
