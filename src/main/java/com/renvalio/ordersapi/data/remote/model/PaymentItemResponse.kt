/*
 * Payment line decoded from the orders API with kotlinx.serialization; value, fee and deferredFee
 * have no defaults, so decoding fails without them.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * A missing paymentMethod decodes as NONE, and creditCardHandler uses the JSON key pspName.
 */
@Serializable
data class PaymentItemResponse(
    val paymentMethod: PaymentMethodResponse = PaymentMethodResponse.NONE,
    val paymentType: String? = null,
    val displayName: String? = null,
    val value: Double,
    val fee: Double,
    val cardType: String? = null,
    val lastCardDigits: String? = null,
    @SerialName("pspName")
    val creditCardHandler: String? = null,
    val transactionReference: String? = null,
    val deferredFee: Double,
    val voucherCode: String? = null,
)
