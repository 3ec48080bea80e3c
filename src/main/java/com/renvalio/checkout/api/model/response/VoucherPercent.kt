/*
 * Holds a voucher's percentage value, which decodes to null when absent.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

@Serializable
internal data class VoucherPercent(val percent: Double? = null)
