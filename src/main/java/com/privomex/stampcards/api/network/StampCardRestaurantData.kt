package com.privomex.stampcards.api.network

import kotlinx.serialization.Serializable

/** A restaurant's stamp card offer, as shown to anyone (no sign-in needed). */
@Serializable
data class StampCardRestaurantData(
    val restaurantInfo: RestaurantInfo,
    val offerInformation: StampCardOfferInformation,
    val subscriptionInfo: StampCardRestaurantSubscriptionInfo,
)
