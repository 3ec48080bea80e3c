/*
 * Groups the payment type lists decoded from a response. The available list is required, while the
 * saved and preferred lists fall back to null when their keys are absent.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

@Serializable
data class PaymentOptionPartnersResponse(
    val availablePaymentTypes: List<AvailablePaymentTypesItem>,
    val savedPaymentTypes: List<SavedPaymentTypes>? = null,
    val preferredPaymentTypes: List<PreferredPaymentTypesItem>? = null
)
