package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

/**
 * A voucher the customer can apply.
 */
@Serializable
data class Applicable(
    val code: String,
    val name: String? = null,
)
