/*
 * Models a payment payload for kotlinx.serialization, where the JSON keys "payments" and
 * "adjustments" fill properties with other names.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When a key is absent, the strings and lists decode to null, while totals, fees and taxes get
 * default-constructed objects.
 */
@Serializable
data class PaymentInfoResponse(
    val paidAt: String? = null,
    val currencyCode: String? = null,
    val totals: TotalsResponse = TotalsResponse(),
    @SerialName("payments") val paymentItems: List<PaymentItemResponse>? = null,
    val fees: FeesResponse = FeesResponse(),
    val taxes: TaxItemResponse = TaxItemResponse(),
    @SerialName("adjustments") val adjustment: List<PaymentAdjustmentResponse>? = null,
)
