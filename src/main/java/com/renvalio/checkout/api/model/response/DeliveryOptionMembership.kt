package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

/**
 * The membership that makes a delivery option free.
 */
@Serializable
data class DeliveryOptionMembership(
    val id: String? = null,
    val name: String? = null,
)
