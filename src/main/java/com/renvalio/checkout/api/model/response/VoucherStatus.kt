/*
 * Deserializes a voucher lookup result; only code has no default, so JSON omitting it fails under
 * default decoder settings.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class VoucherStatus(
    val code: String?,
    @SerialName("name")
    val voucher: String? = null,
    val amount: Double? = null,
    val details: VoucherDetails? = null,
    val reason: String? = null,
    val minimumOrderValue: Int? = null,
)
