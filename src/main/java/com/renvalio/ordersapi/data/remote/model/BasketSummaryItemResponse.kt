/*
 * Serializable basket line with quantity, prices and accessories; its optional items list holds
 * lines of this same type, so lines can nest.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class BasketSummaryItemResponse(
    val id: String,
    val name: String,
    val synonym: String,
    val quantity: Int,
    val price: Double,
    val unitPrice: Double,
    val accessories: List<MealAccessoryResponse>,
    val items: List<BasketSummaryItemResponse>? = null,
    val participantId: String? = null,
    val customerNotes: String? = null,
)
