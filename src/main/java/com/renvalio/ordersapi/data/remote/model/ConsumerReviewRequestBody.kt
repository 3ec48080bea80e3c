/*
 * Review request body; its fields lack defaults, so callers pass all three, with the time possibly
 * null.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConsumerReviewRequestBody(
    val scores: ScoresRequestBody,
    @SerialName("perceivedFulfillmentTimeInMinutes")
    val perceivedFulfillmentTime: Int?,
    val comments: String,
)
