package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

/**
 * Class that represents the option's structure from the API's response.
 */
@Serializable
data class Option(
    val default: Boolean,
    val description: String?,
    val fee: DeliveryOptionFee?,
    val membership: DeliveryOptionMembership? = null,
    val name: String,
    val tags: List<String>,
)
