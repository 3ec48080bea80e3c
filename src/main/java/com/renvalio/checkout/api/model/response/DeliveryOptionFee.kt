package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

/**
 * The fee of a delivery option, in minor units.
 */
@Serializable
data class DeliveryOptionFee(
    val amount: Int,
)
