/*
 * Holds one saved card from a response; expiry and last4Digits may be null.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

@Serializable
data class Card(
    val id: String,
    val cardType: String,
    val psp: String,
    val expiry: String?,
    val last4Digits: String?,
)
