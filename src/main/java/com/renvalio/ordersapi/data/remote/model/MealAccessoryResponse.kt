package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

/**
 * An accessory (option) added to an item or a meal part.
 */
@Serializable
data class MealAccessoryResponse(
    val productId: String? = null,
    val name: String? = null,
    val quantity: Int = 1,
    val unitPrice: Double = 0.0,
)
