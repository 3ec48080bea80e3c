package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

/**
 * A membership offered with the order.
 */
@Serializable
data class MembershipResponse(
    val id: String,
    val name: String? = null,
    val price: Int? = null,
)
