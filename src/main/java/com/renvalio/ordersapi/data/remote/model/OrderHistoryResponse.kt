/*
 * Decodes an order history reply holding consumer and tenant ids, a list of orders, a timestamp
 * and the pagination block read from the "_pagination" key.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderHistoryResponse(
    val consumerId: String,
    val tenant: String,
    val orders: List<OrderResponse>,
    @SerialName("_pagination") val pagination: OrderHistoryPaginationResponse,
    val timestamp: String?
)
