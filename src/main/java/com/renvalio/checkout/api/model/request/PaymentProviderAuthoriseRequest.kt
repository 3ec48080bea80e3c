package com.renvalio.checkout.api.model.request

import kotlinx.serialization.Serializable

/**
 * A request to authorise a payment with a provider.
 */
@Serializable
data class PaymentProviderAuthoriseRequest(
    val checkoutId: String,
    val paymentType: String,
    val additionalData: AdditionalData? = null,
)
