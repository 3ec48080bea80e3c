/*
 * Models one restaurant's stamp-card status as decoded by kotlinx.serialization from the status
 * endpoint; every date stays a raw string and is not parsed here.
 */
package com.privomex.stampcards.api.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The Kotlin property subscriptionInfo is read from the JSON key restaurantSubscriptionInfo.
 */
@Serializable
data class StampCardStatus(
    val restaurantInfo: RestaurantInfo,
    val inProgressStampCards: List<StampCardInProgress>,
    val rewards: List<StampCardReward>,
    @SerialName("restaurantSubscriptionInfo")
    val subscriptionInfo: StampCardRestaurantSubscriptionInfo,
) {
    /**
     * expectedRewardIssueDate may be null.
     */
    @Serializable
    data class StampCardInProgress(
        val stampsCollected: Int,
        val currentDiscountValue: Int,
        val expectedRewardIssueDate: String?,
    )

    /**
     * issuedDate is read from the JSON key issueDate.
     */
    @Serializable
    data class StampCardReward(
        val rewardType: String,
        @SerialName("issueDate")
        val issuedDate: String,
        val expiryDate: String,
        val discountValue: Int,
    )
}
