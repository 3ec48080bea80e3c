/*
 * Holds an optional duration string, left null when the JSON omits it.
 */
package com.privomex.freedelivery.api.networking

import kotlinx.serialization.Serializable

@Serializable
data class PlanTimeline(
    val duration: String? = null,
)
