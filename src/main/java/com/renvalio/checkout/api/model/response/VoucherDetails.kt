/*
 * Groups optional balance and percentage data, with the JSON key "percentage" mapped onto the
 * percent property.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class VoucherDetails(
    val balance: VoucherBalance? = null,
    @SerialName("percentage")
    val percent: VoucherPercent? = null,
)
