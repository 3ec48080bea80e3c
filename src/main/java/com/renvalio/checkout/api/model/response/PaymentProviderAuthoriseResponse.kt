package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

/**
 * The outcome of authorising a payment with a provider.
 */
@Serializable
data class PaymentProviderAuthoriseResponse(
    val id: String,
    val status: Status,
)
