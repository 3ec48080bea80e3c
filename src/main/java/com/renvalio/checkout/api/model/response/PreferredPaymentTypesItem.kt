/*
 * Holds one entry of a checkout response's list of preferred payment types, decoded from JSON with
 * kotlinx.serialization. Each JSON key maps onto a property of the same name, except for two that
 * are renamed.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The first four properties have no default, so decoding fails if any of them is missing. Every
 * other absent key takes its default. The key "additionalData" fills additionalPaypalData, and
 * "isNew" fills shouldShowNewBadge, which defaults to false, not null.
 */
@Serializable
data class PreferredPaymentTypesItem(
    @SerialName("preferredType")
    val preferredType: String,
    @SerialName("paymentType")
    val paymentType: String,
    @SerialName("displayName")
    val displayName: String,
    @SerialName("behaviour")
    val behaviour: String,
    @SerialName("iconUrl")
    val iconUrl: String? = null,
    @SerialName("fee")
    val fee: Fee? = null,
    @SerialName("additionalData")
    val additionalPaypalData: AdditionalPayPalData? = null,
    @SerialName("excludedPaymentCapabilities")
    val excludedPaymentCapabilities: List<String>? = null,
    @SerialName("choiceId")
    val choiceId: String? = null,
    @SerialName("subtitle")
    val subtitle: String? = null,
    @SerialName("status")
    val status: String? = null,
    @SerialName("isOnlinePayment")
    val isOnlinePayment: Boolean? = null,
    @SerialName("hasOneClickPaymentDetails")
    val hasOneClickPaymentDetails: Boolean? = null,
    @SerialName("supportsOneClickPayment")
    val supportsOneClickPayment: Boolean? = null,
    @SerialName("balance")
    val balance: Int? = null,
    @SerialName("messages")
    val messages: List<String>? = null,
    @SerialName("choice")
    val choice: Choice? = null,
    @SerialName("isNew")
    val shouldShowNewBadge: Boolean? = false,
    @SerialName("isDefaultPreselected")
    val isDefaultPreselected: Boolean = false
)
