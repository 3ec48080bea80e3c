package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

/**
 * A bulk discount applied to an item.
 */
@Serializable
data class BulkDiscountItemResponse(
    val name: String? = null,
    val amount: Double = 0.0,
)
