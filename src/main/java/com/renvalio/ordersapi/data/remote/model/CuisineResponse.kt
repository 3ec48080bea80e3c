package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

/**
 * One cuisine of the restaurant.
 */
@Serializable
data class CuisineResponse(
    val name: String? = null,
    val seoName: String? = null,
)
