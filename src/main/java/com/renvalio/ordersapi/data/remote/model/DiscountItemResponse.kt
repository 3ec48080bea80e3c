/*
 * Serializable discount entry whose amount is required, so decoding fails without it.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class DiscountItemResponse(
    val name: String? = null,
    val amount: Double
)
