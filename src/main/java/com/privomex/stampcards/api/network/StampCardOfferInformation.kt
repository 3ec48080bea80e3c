/*
 * Serializable offer data that reads the JSON key discountPercentage into the integer percentage.
 */
package com.privomex.stampcards.api.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StampCardOfferInformation(
    @SerialName("discountPercentage")
    val percentage: Int
)
