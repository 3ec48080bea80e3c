/*
 * PayPal payer details for a request; all three fields are required, and payerId is serialized as
 * payerID.
 */
package com.renvalio.checkout.api.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdditionalPayPalDataRequest(
    @SerialName("payerID") val payerId: String,
    val payerEmail: String,
    val deviceData: String
)
