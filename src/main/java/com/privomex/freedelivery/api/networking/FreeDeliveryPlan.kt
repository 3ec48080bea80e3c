/*
 * Decodes a plan whose JSON key "type" fills planType; the price may be absent, but the timeline
 * may not.
 */
package com.privomex.freedelivery.api.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FreeDeliveryPlan(
    @SerialName("type") val planType: String,
    val price: PlanPrice? = null,
    val timeline: PlanTimeline,
)
