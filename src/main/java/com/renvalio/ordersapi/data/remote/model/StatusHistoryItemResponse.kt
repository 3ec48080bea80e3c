package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

/**
 * A status the order has passed, and when.
 */
@Serializable
data class StatusHistoryItemResponse(
    val status: String? = null,
    val occurredAt: String? = null,
)
