package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

/**
 * A payment type the customer can pick.
 */
@Serializable
data class AvailablePaymentTypesItem(
    val paymentType: String,
    val displayName: String? = null,
    val iconUrl: String? = null,
    val fee: Fee? = null,
    val isOnlinePayment: Boolean? = null,
)
