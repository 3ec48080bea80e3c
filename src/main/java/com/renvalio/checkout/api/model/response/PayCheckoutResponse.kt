package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

/**
 * id and status have no defaults, so decoding fails if either is absent.
 */
@Serializable
data class PayCheckoutResponse(
    val id: String,
    val status: Status,
    // Optional in the payload; an empty string when absent
    @kotlin.jvm.Transient
    val conversationId: String = ""
)
