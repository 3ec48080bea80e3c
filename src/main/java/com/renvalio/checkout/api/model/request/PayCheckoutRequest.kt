package com.renvalio.checkout.api.model.request

import kotlinx.serialization.Serializable

/**
 * The payment of a checkout: the payment type chosen and its extra data.
 */
@Serializable
data class PayCheckoutRequest(
    val paymentType: String,
    val additionalData: AdditionalData? = null,
)
