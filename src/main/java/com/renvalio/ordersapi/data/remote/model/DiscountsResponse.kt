/*
 * Serializable discount totals; absent bulk or restaurant keys decode as null.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class DiscountsResponse(
    val bulk: Double? = null,
    val restaurant: Double? = null
)
