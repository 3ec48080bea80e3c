/*
 * Serializable price holding a display string and an integer amount, both required.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

@Serializable
data class PurchasePrice(val formattedAmount: String, val amount: Int)
