package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

/**
 * A status the order is expected to reach.
 */
@Serializable
data class StatusUpcomingItemResponse(
    val status: String? = null,
    val expectedAt: String? = null,
)
