package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

/**
 * The restaurant's image addresses.
 */
@Serializable
data class RestaurantImagesResponse(
    val logo: String? = null,
    val banner: String? = null,
)
