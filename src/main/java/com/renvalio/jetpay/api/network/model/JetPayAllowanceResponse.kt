/*
 * Serializable allowance body: the amount as a Double, currency and symbol strings, and an
 * availability flag.
 */
package com.renvalio.jetpay.api.network.model

import kotlinx.serialization.Serializable

@Serializable
data class JetPayAllowanceResponse(
    val allowance: Double,
    val currency: String,
    val currencySymbol: String,
    val isCurrentlyAvailable: Boolean,
)
