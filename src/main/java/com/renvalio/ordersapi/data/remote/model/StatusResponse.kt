package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

/**
 * Reply of the order status call: the order's id and its status object, as in an order's "status".
 */
@Serializable
data class StatusResponse(
    val orderId: String? = null,
    val status: StatusInfoResponse = StatusInfoResponse(),
    val timestamp: String? = null,
)
