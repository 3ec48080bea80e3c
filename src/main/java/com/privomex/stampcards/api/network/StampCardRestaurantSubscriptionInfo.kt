package com.privomex.stampcards.api.network

import kotlinx.serialization.Serializable

/** Whether the restaurant takes part in stamp cards. */
@Serializable
data class StampCardRestaurantSubscriptionInfo(
    val isSubscribed: Boolean
)
