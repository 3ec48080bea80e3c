/*
 * Serializable response that holds the applicable vouchers and an optional code to apply
 * automatically.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

@Serializable
data class Vouchers(
    val applicable: List<Applicable>,
    val autoApplicableCode: String? = null,
)
