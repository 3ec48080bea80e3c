package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

/**
 * The delivery options (e.g. standard, priority) of a checkout.
 */
@Serializable
data class DeliveryOptionsResponse(
    val options: List<Option> = emptyList(),
)
