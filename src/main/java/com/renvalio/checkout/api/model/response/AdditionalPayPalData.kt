package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

/**
 * PayPal data a preferred PayPal payment type carries.
 */
@Serializable
data class AdditionalPayPalData(
    val clientToken: String? = null,
)
