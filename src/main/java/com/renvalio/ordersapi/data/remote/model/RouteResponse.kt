/*
 * Carries an order's route activities decoded by kotlinx.serialization.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

/**
 * No property has a default, so input missing any of these keys fails to decode.
 */
@Serializable
data class RouteResponse(
    val orderId: String,
    val isGroupedOrder: Boolean,
    val tenant: String,
    val orderRouteActivities: List<OrderRouteActivityResponse>
)
