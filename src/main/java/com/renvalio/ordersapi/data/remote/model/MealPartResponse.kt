package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

/**
 * One part of a meal item, with the accessories chosen for it.
 */
@Serializable
data class MealPartResponse(
    val productId: String? = null,
    val name: String? = null,
    val requiredAccessories: List<MealAccessoryResponse>? = null,
    val optionalAccessories: List<MealAccessoryResponse>? = null,
)
