package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

/**
 * A priced line of the purchase (subtotal, a fee, a discount...), in minor units.
 */
@Serializable
data class LineItem(
    val type: String,
    val name: String? = null,
    val amount: Int,
)
