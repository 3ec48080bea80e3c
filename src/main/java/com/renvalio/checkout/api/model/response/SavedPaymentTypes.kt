package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

/**
 * A payment type with the cards the customer saved for it.
 */
@Serializable
data class SavedPaymentTypes(
    val paymentType: String,
    val cards: List<Card> = emptyList(),
)
