package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

/**
 * Why a payment failed.
 */
@Serializable
data class Reason(
    val code: String,
    val message: String? = null,
)
