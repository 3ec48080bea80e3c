package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

/**
 * The tip added to the checkout.
 */
@Serializable
data class Tipping(
    val amount: Int = 0,
)
