/*
 * Holds start and expiry dates as strings, plus an optional date read from the JSON key
 * "cancelledDate".
 */
package com.privomex.freedelivery.api.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FreeDeliveryTimeline(
    val startDate: String,
    val expiryDate: String,
    @SerialName("cancelledDate") val cancellationRequestDate: String? = null,
)
