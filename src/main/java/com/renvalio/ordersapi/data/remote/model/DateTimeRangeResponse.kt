package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

/**
 * A time window, both ends as ISO-8601 text.
 */
@Serializable
data class DateTimeRangeResponse(
    val from: String? = null,
    val to: String? = null,
)
