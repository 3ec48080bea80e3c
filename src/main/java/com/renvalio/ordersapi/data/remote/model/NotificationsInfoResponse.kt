/*
 * Serializable provider name, channel name and channel key, all nullable and left null when absent
 * during decoding.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class NotificationsInfoResponse(
    val providerName: String? = null,
    val channelName: String? = null,
    val channelKey: String? = null,
)
