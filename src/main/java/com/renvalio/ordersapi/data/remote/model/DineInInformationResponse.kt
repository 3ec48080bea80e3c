package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

/**
 * Where a dine-in order is served.
 */
@Serializable
data class DineInInformationResponse(
    val tableNumber: String? = null,
)
