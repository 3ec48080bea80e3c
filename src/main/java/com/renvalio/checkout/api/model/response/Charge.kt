/*
 * Holds one charge; displayText defaults to empty when the decoded input omits it.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

@Serializable
data class Charge(
    val chargeType: String,
    val chargeAmount: Double,
    val displayText: String = "",
)
