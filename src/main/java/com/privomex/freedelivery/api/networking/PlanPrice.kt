/*
 * Wraps a plan price as one integer amount, with no unit stated.
 */
package com.privomex.freedelivery.api.networking

import kotlinx.serialization.Serializable

@Serializable
data class PlanPrice(
    val amount: Int,
)
