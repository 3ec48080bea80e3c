/*
 * Optional extra payment fields for a checkout request, serialized with kotlinx.serialization; the
 * voucher fields use the JSON keys code and codes.
 */
package com.renvalio.checkout.api.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdditionalData(
    val choiceId: String? = null,
    val useOneClickPayment: Boolean? = null,
    val storePaymentDetails: Boolean? = null,
    val purchaseNumber: String? = null,
    @SerialName("code") val voucherCode: String? = null,
    @SerialName("codes") val voucherCodes: List<String>? = null,
    val payPalClientMetadataId: String? = null,
    val paysWith: Int? = null
)
