package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response model for a single restaurant object.
 */
@Serializable
data class RestaurantInfoResponse(
    val id: String? = null,
    val seoName: String? = null,
    val displayName: String? = null,
    @SerialName("images")
    val restaurantImage: RestaurantImagesResponse? = null,
    val contactNumber: String? = null,
    val timeZone: String? = null,
    val nextOpensAt: String? = null,
    val nextClosesAt: String? = null,
    val isClosed: Boolean = true,
    val isOffline: Boolean = true,
    val postalAddress: AddressInfoResponse = AddressInfoResponse(),
    val capabilities: CapabilitiesResponse = CapabilitiesResponse(),
    @SerialName("cuisines")
    val cuisine: List<CuisineResponse> = emptyList(),
    val brandId: String? = null,
    val brandName: String? = null,
    val storefrontType: String? = null
)
