package com.renvalio.menu.network.model

import kotlinx.serialization.Serializable

/** The dishes request (RecommendationsService.getDishItems): which menu, and for which order. */
@Serializable
data class DishesBody(
    val restaurantId: String,
    val orderRequestDetails: DishesOrderRequestDetails,
)
