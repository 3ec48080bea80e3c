/*
 * Serializable restaurant details, where the JSON key logoUrl fills restaurantLogoUrl, which stays
 * null when that key is absent.
 */
package com.privomex.stampcards.api.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RestaurantInfo(
    val id: String,
    val name: String,
    val seoName: String,
    @SerialName("logoUrl")
    val restaurantLogoUrl: String? = null
)
