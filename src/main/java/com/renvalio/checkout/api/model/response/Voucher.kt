package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

/**
 * The voucher applied to the checkout.
 */
@Serializable
data class Voucher(
    val code: String,
    val amount: Int? = null,
)
