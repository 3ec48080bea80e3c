package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

/**
 * Whether the customer can chat with the courier, and on which channel.
 */
@Serializable
data class CourierChatInfoResponse(
    val isEnabled: Boolean = false,
    val channelUrl: String? = null,
)
