/*
 * Decodes the pagination block of an order history reply; count must be present, while total and
 * the "token" key may be absent.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderHistoryPaginationResponse(
    val total: Int? = null,
    val count: Int,
    @SerialName("token")
    val paginationToken: String? = null
)
